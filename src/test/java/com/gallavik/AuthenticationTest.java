/*
 * Drives the real-name dialog through its rules, with stored preferences choosing the city, the
 * list of cities that need authentication and the skip switch. Inside a listed city the dialog
 * can't be cancelled and has no skip button. A blank name or a short ID number keeps it open, a
 * full ID closes it, and the next launch shows no new dialog. Later calls show a skip button only
 * when the switch is on, and no dialog at all for a city outside the list.
 */
package com.gallavik;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.gallavik.hcrzzrr.MainActivity;
import com.gallavik.ui.LauncherActivity;
import com.gallavik.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationTest {

    /**
     * Fills both fields and taps confirm; the tap idles the main looper, so any toast or dismissal
     * has already happened when the assertions run.
     */
    private static void confirm(Dialog dialog, String name, String idNumber) {
        ((EditText) dialog.findViewById(R.id.et_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.et_id_number)).setText(idNumber);
        App.tap(dialog, R.id.btn_confirm);
    }

    @Test
    public void inAnAuthCityTheDialogChecksNameAndIdNumberAndIsNotAskedAgain() {
        SPUtils.put("city", "北京市");
        SPUtils.put("AUTH_CITY", "[\"北京\"]");
        App.startGame();
        Dialog auth = ShadowDialog.getLatestDialog();
        assertTrue(auth.isShowing());
        assertFalse(shadowOf(auth).isCancelable());
        assertEquals(View.GONE, auth.findViewById(R.id.btn_skip).getVisibility());

        confirm(auth, " ", "11010119900307777X");
        assertTrue(auth.isShowing());
        assertEquals(auth.getContext().getString(R.string.auth_invalid), ShadowToast.getTextOfLatestToast());
        confirm(auth, "张三", "1101011990");
        assertTrue(auth.isShowing());
        confirm(auth, "张三", "11010119900307777X");
        assertFalse(auth.isShowing());

        LauncherActivity next = App.launch();
        App.pass(2000);
        App.openNext(next, MainActivity.class);
        assertSame(auth, ShadowDialog.getLatestDialog());

        // a skip button only when SHOW_SKIP_AUTH; no dialog outside AUTH_CITY
        SPUtils.put("authenticated", false);
        SPUtils.put("SHOW_SKIP_AUTH", true);
        XlabHelper.showAuthenticationDialog();
        Dialog skippable = ShadowDialog.getLatestDialog();
        App.tap(skippable, R.id.btn_skip);
        assertFalse(skippable.isShowing());
        // This city is not in the list, so the call shows nothing and the latest dialog stays the
        // skipped one.
        SPUtils.put("city", "上海市");
        XlabHelper.showAuthenticationDialog();
        assertSame(skippable, ShadowDialog.getLatestDialog());
    }
}
