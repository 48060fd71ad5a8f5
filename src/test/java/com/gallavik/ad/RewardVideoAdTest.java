/*
 * A reward video shown through XlabHelper passes true to the game's callback once queued work
 * runs, and the button's call, which has no callback, still leaves an ad loaded.
 */
package com.gallavik.ad;

import static org.junit.Assert.*;

import com.gallavik.App;
import com.gallavik.R;
import com.gallavik.XlabHelper;
import com.gallavik.hcrzzrr.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdTest {

    @Test
    public void rewardReachesTheGamesAction() {
        MainActivity main = App.startGame();
        List<Boolean> rewards = new ArrayList<>();
        XlabHelper.showRewardVideoAd(rewards::add);
        App.idle();
        assertEquals(List.of(true), rewards);

        App.tap(main, R.id.btn_show_reward_video); // the button's own call has no action
        assertTrue(RewardVideoAdHelper.isAdLoaded());
    }
}
