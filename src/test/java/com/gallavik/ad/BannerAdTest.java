/*
 * Checks the banner in a shielded city. It shows at bottom centre, and a repeated show still
 * leaves one banner. Its close control removes it and counts one close. A show 29 s later is
 * refused and one at 30 s works. Hiding removes the view while the ad stays loaded.
 */
package com.gallavik.ad;

import static org.junit.Assert.*;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gallavik.App;
import com.gallavik.R;
import com.gallavik.hcrzzrr.MainActivity;
import com.gallavik.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {

    @Test
    public void bannerShowsAtTheBottomItsCloseCountsAndInAShieldedAreaWaitsThirtySeconds() {
        // A city in the shielded list makes the 30-second banner interval apply.
        SPUtils.put("city", "上海市");
        SPUtils.put("shielded_area", "[\"上海\"]");
        MainActivity main = App.startGame();

        App.tap(main, R.id.btn_show_banner);
        ViewGroup banner = App.overlay(main);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(1, banner.getChildCount());
        App.tap(main, R.id.btn_show_banner); // a second show keeps the banner up
        assertEquals(1, banner.getChildCount());

        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick(); // the banner's close control
        App.idle();
        assertEquals(0, banner.getChildCount());
        assertEquals(1, SPUtils.getInt("banner_close_count", 0));

        // 29 s after the close is still inside the 30 s interval, so the next show is refused.
        App.pass(29000);
        App.tap(main, R.id.btn_show_banner);
        assertEquals(0, banner.getChildCount());
        App.pass(1000);
        App.tap(main, R.id.btn_show_banner);
        assertEquals(1, banner.getChildCount());

        App.tap(main, R.id.btn_hide_banner);
        assertEquals(0, banner.getChildCount());
        assertTrue(BannerAdHelper.isAdLoaded());
    }
}
