/*
 * Checks where the media view's clicks lead. The install button opens the campaign's click_url,
 * and so does the player view when full screen is not allowed. With a playing video, the player
 * view's click moves into fullScreenView on the window's decor view, where clicks switch the
 * install button on and off.
 */
package com.mbridge.msdk.nativex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MBMediaViewTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final MBMediaView view = new MBMediaView(activity);

    {
        // Only click_url is set, the link both click paths must open.
        view.campaign = CampaignEx.parse(new JSONObject(Map.of("click_url", "https://ad.example/app")));
        activity.setContentView(view);
    }

    @Test
    public void installButtonOpensTheAdsLinkAsDoesShowUiWhenFullScreenIsNotAllowed() {
        view.installView.performClick();
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // player view's intent.
        assertEquals("https://ad.example/app", shadowOf(activity).getNextStartedActivity().getDataString());
        view.allowFullScreen = false;
        view.mediaPlayerView.performClick();
        assertEquals("https://ad.example/app", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(View.VISIBLE, view.installView.getVisibility());
    }

    @Test
    public void showUiClickOnPlayingVideoGoesFullScreenWhereClicksToggleTheUi() {
        // playing is set directly, so no media needs to play.
        view.mediaPlayerView.playing = true;
        view.mediaPlayerView.performClick();
        assertSame(activity.getWindow().getDecorView(), view.fullScreenView.getParent());
        view.fullScreenView.performClick();
        assertEquals(View.VISIBLE, view.installView.getVisibility());
        view.mediaPlayerView.performClick();
        assertEquals(View.GONE, view.installView.getVisibility());
    }
}
