/*
 * Checks the anti-addiction tips dialog. With the stored switch on, starting the game shows the
 * tips text with only the right button visible, and tapping that button closes the dialog. With
 * the switch off, a direct call shows nothing new.
 */
package com.gallavik;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.gallavik.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AntiAddictionTipsTest {

    @Test
    public void tipsShowOnlyWhenSwitchedOnAndTheirButtonClosesThem() {
        SPUtils.put("city", "上海市");
        SPUtils.put("SHOW_ANTI_ADDICTION_TIPS", true);
        App.startGame();
        Dialog tips = ShadowDialog.getLatestDialog();
        assertEquals(tips.getContext().getString(R.string.anti_addiction_tips),
                ((TextView) tips.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.GONE, tips.findViewById(R.id.btn_left).getVisibility());
        App.tap(tips, R.id.btn_right);
        assertFalse(tips.isShowing());

        SPUtils.put("SHOW_ANTI_ADDICTION_TIPS", false);
        XlabHelper.showAntiAddictionTips();
        // The latest dialog is still the closed tips, so no new dialog appeared.
        assertSame(tips, ShadowDialog.getLatestDialog());
    }
}
