/*
 * With kaiping_key on, after agreeing and granting, the launcher shows an overlay and starts
 * nothing yet. A second later the overlay is empty, the game activity has been started and the
 * launcher is finishing.
 */
package com.gallavik;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.gallavik.hcrzzrr.MainActivity;
import com.gallavik.ui.LauncherActivity;
import com.gallavik.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    @Test
    public void withKaipingKeyTheSplashShowsOnTheLauncherAndItsCloseOpensTheGame() {
        SPUtils.put("kaiping_key", true);
        LauncherActivity launcher = App.launch();
        App.tap(ShadowDialog.getLatestDialog(), R.id.btn_right);
        App.answerPermissions(launcher, true);
        // overlay returns the content view's last child, the container the splash is added to.
        assertNotNull(App.overlay(launcher));
        assertNull(shadowOf(launcher).peekNextStartedActivity());

        App.pass(1000); // the ad SDK is ready: the splash loads, shows and closes
        assertEquals(0, App.overlay(launcher).getChildCount());
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }
}
