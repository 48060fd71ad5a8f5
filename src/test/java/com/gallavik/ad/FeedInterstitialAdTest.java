/*
 * Checks that the feed interstitial opens a separate full-screen activity holding one ad view in
 * its container, and that tapping its close image finishes that activity.
 */
package com.gallavik.ad;

import static org.junit.Assert.*;

import android.view.ViewGroup;

import com.gallavik.App;
import com.gallavik.R;
import com.gallavik.hcrzzrr.MainActivity;
import com.gallavik.ui.InterstitialAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedInterstitialAdTest {

    @Test
    public void feedInterstitialOpensFullScreenAndClosingTheAdClosesIt() {
        MainActivity main = App.startGame();
        App.tap(main, R.id.btn_show_feed_interstitial);
        // Even after two taps, the opened activity's container holds a single ad view.
        App.tap(main, R.id.btn_show_feed_interstitial);
        InterstitialAdActivity interstitial = App.openNext(main, InterstitialAdActivity.class);
        ViewGroup ad = interstitial.findViewById(R.id.fl_ad_container);
        assertEquals(1, ad.getChildCount());

        interstitial.findViewById(R.id.iv_close).performClick();
        assertTrue(interstitial.isFinishing());
    }
}
