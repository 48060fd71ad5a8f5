/*
 * Checks the privacy dialog shown on launch. It cannot be cancelled, and its text holds exactly
 * four clickable spans over the four bracketed names, in order. Each span is drawn in #2878ff and
 * opens a view intent whose URL ends in that name plus .html. The left button closes the dialog,
 * finishes the launcher and stores no agreement.
 */
package com.gallavik;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.gallavik.ui.LauncherActivity;
import com.gallavik.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivacyAgreementTest {

    @Test
    public void theFourNamesAreBlueLinksToTheirPagesAndDisagreeClosesTheApp() {
        LauncherActivity launcher = App.launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        TextView content = dialog.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        String[] names = {"用户协议", "隐私政策", "儿童隐私保护声明", "应用权限说明"};
        assertEquals(names.length, links.length);
        for (int i = 0; i < names.length; i++) {
            // Spans are matched to names by index, so the order getSpans returns must follow the
            // names' order in the text.
            assertEquals("《" + names[i] + "》", text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            TextPaint paint = new TextPaint();
            links[i].updateDrawState(paint);
            assertEquals(Color.parseColor("#2878ff"), paint.getColor());
            links[i].onClick(content);
            Intent page = shadowOf(launcher).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertTrue(page.getDataString().endsWith(names[i] + ".html"));
        }

        App.tap(dialog, R.id.btn_left);
        assertFalse(dialog.isShowing());
        assertTrue(launcher.isFinishing());
        // The default false is read back, so disagreeing must not have written true.
        assertFalse(SPUtils.getBoolean("agreePrivacyAgreement", false));
    }
}
