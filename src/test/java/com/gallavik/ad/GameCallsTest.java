/*
 * Plays the game's ad calls in one sequence on a Robolectric main activity, so each step starts
 * from what the earlier ones left. Results are read from the overlay's children and layout params,
 * or counted with natives, after App.idle drains queued work. Time moves with App.pass, or with
 * real sleeps for the timers.
 */
package com.gallavik.ad;

import static org.junit.Assert.*;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gallavik.App;
import com.gallavik.R;
import com.gallavik.XlabHelper;
import com.gallavik.hcrzzrr.MainActivity;
import com.gallavik.utils.SizeUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {

    /**
     * Counts the content root's direct children that hold an fl_ad_container view anywhere in
     * their tree, so each native ad counts once.
     */
    private static int natives(MainActivity main) {
        int count = 0;
        ViewGroup content = main.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View ad = content.getChildAt(i).findViewById(R.id.fl_ad_container);
            count += ad == null ? 0 : 1;
        }
        return count;
    }

    @Test
    public void theGamesAdCallsWork() throws Exception {
        // before the ad SDK starts, a feed ad says so
        List<String> errors = new ArrayList<>();
        // The activity is only built, not set up, and the error is expected at once, since no idle
        // runs before the assert.
        new FeedAd().loadAd(Robolectric.buildActivity(MainActivity.class).get(), null, "1", new AdLoadListener() {
            public void onLoaded() {
            }

            public void onError(String errorMsg) {
                errors.add(errorMsg);
            }

            public void onTimeout() {
            }
        });
        assertEquals(List.of("AdSDK has not benn init."), errors);

        MainActivity main = App.startGame();
        BannerAdHelper2.showAd(Gravity.BOTTOM);
        App.idle();
        BannerAdHelper2.showAd(Gravity.BOTTOM);
        App.idle();
        ViewGroup banner2 = App.overlay(main);
        assertEquals(1, banner2.getChildCount());
        ((ViewGroup) banner2.getChildAt(0)).getChildAt(0).performClick(); // closed, it shows again after 30 s
        App.idle();
        App.pass(30000);
        BannerAdHelper2.showAd(Gravity.BOTTOM);
        App.idle();
        assertEquals(1, banner2.getChildCount());

        XlabHelper.showBannerAd(2);
        App.idle();
        BannerAdHelper.moveBanner(Gravity.TOP, 10);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) App.overlay(main).getLayoutParams();
        assertEquals(Gravity.TOP, lp.gravity);
        // moveBanner takes its margin in dp, and the params hold the pixel value.
        assertEquals(SizeUtils.dp2px(10), lp.topMargin);

        FeedAdHelper.showAd(Gravity.TOP | Gravity.START, 8, 16);
        App.idle();
        FeedAdHelper.showAd(Gravity.TOP | Gravity.START, 8, 16);
        App.idle();
        for (int i = 0; i < 2; i++) { // further shows keep the feed ad up
            FeedAdHelper.showAd(Gravity.TOP | Gravity.START, 8, 16);
            App.idle();
        }
        lp = (FrameLayout.LayoutParams) App.overlay(main).getLayoutParams();
        // The third showAd argument sets the top margin, still in force after four shows.
        assertEquals(SizeUtils.dp2px(16), lp.topMargin);
        assertEquals(1, natives(main));

        // the timers: nothing in the game scene when told so, then every interval
        XlabHelper.inGameScene.set(true);
        NativeAdTimer.start(1, Gravity.CENTER, true, 0, 0);
        FullScreenVideoAdTimer.start(1, false);
        Thread.sleep(1500);
        App.idle();
        // One 1 s interval has passed, yet the native count is unchanged while the video closed
        // once, so only the native timer, started with true, held back in the game scene.
        assertEquals(1, natives(main));
        assertEquals(1, FullscreenVideoAdTest.closed());
        XlabHelper.inGameScene.set(false);
        Thread.sleep(1000);
        App.idle();
        // With the flag cleared, the next tick adds a second native frame beside the feed ad's.
        assertEquals(2, natives(main));
    }
}
