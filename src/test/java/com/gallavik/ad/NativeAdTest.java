/*
 * Taps the game's native ad buttons. The ad fills its frame, close and hide both empty the
 * overlay, and a show is refused until NTV_CD has run out after a close.
 */
package com.gallavik.ad;

import static org.junit.Assert.*;

import android.view.ViewGroup;

import com.gallavik.App;
import com.gallavik.R;
import com.gallavik.hcrzzrr.MainActivity;
import com.gallavik.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {

    @Test
    public void nativeAdShowsInItsFrameClosesAndWaitsNtvCd() {
        MainActivity main = App.startGame();
        SPUtils.put("NTV_CD", 10);

        App.tap(main, R.id.btn_show_native);
        ViewGroup overlay = App.overlay(main);
        assertEquals(1, ((ViewGroup) overlay.findViewById(R.id.fl_ad_container)).getChildCount());

        overlay.findViewById(R.id.iv_close).performClick();
        App.idle();
        assertEquals(0, overlay.getChildCount());
        // 9000 ms is refused and 10000 ms allowed, so the 10 in NTV_CD counts seconds.
        App.pass(9000);
        App.tap(main, R.id.btn_show_native);
        assertEquals(0, overlay.getChildCount());

        App.pass(1000);
        App.tap(main, R.id.btn_show_native);
        assertNotNull(overlay.findViewById(R.id.fl_ad_container));
        App.tap(main, R.id.btn_hide_native);
        assertEquals(0, overlay.getChildCount());
    }
}
