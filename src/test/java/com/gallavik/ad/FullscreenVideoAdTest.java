/*
 * Checks the interstitial cooldown on fullscreen video. With ITL_CD set to 20, a second show 19 s
 * after the first is refused, and one at the 20-second mark plays through.
 */
package com.gallavik.ad;

import static org.junit.Assert.*;

import com.gallavik.App;
import com.gallavik.R;
import com.gallavik.hcrzzrr.MainActivity;
import com.gallavik.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FullscreenVideoAdTest {

    /**
     * Counts the close messages logged under the Xlab tag, so each completed show adds one.
     */
    static long closed() {
        return ShadowLog.getLogsForTag("Xlab").stream().filter(l -> l.msg.equals("FullscreenVideoAd onFullVideoAdClosed")).count();
    }

    @Test
    public void fullscreenVideoPlaysThroughAndASecondShowWithinItlCdIsRefused() {
        MainActivity main = App.startGame();
        SPUtils.put("ITL_CD", 20);

        App.tap(main, R.id.btn_show_fullscreen_video);
        assertEquals(1, closed());
        App.pass(19000);
        App.tap(main, R.id.btn_show_fullscreen_video);
        assertEquals(1, closed());
        App.pass(1000);
        App.tap(main, R.id.btn_show_fullscreen_video);
        assertEquals(2, closed());
    }
}
