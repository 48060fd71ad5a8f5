/*
 * Follows a first launch from start to finish. Agreeing to the privacy dialog requests three
 * permissions in a fixed order. Granting them starts analytics and the ad SDK and stores the
 * Android ID as the oaid. All four ad types are loaded before the game opens at the two-second
 * mark. A second launch shows no dialog and goes straight to the game.
 */
package com.gallavik;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.provider.Settings;

import com.gallavik.ad.AdSDK;
import com.gallavik.ad.BannerAdHelper;
import com.gallavik.ad.InterstitialAdHelper;
import com.gallavik.ad.NativeAdHelper;
import com.gallavik.ad.RewardVideoAdHelper;
import com.gallavik.hcrzzrr.MainActivity;
import com.gallavik.ui.LauncherActivity;
import com.gallavik.utils.SPUtils;
import com.umeng.commonsdk.UMConfigure;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {

    @Test
    public void agreeingIsRememberedStartsTheSdksAndOpensTheGameTwoSecondsLater() {
        // The Android ID set here is the value later expected under oaid.
        Settings.Secure.putString(Xlab.getContext().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        LauncherActivity launcher = App.launch();
        App.tap(ShadowDialog.getLatestDialog(), R.id.btn_right);

        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(shadowOf(launcher).getLastRequestedPermission().requestedPermissions));
        App.answerPermissions(launcher, true);
        assertTrue(UMConfigure.getInitStatus());
        assertTrue(AdSDK.isInit());
        assertEquals("a1b2c3", SPUtils.getString("oaid", ""));

        // At 1900 ms nothing has been started; the further 100 ms reaches the 2000 ms delay.
        App.pass(1900);
        assertNull(shadowOf(launcher).peekNextStartedActivity());
        assertTrue(BannerAdHelper.isAdLoaded() && NativeAdHelper.isAdLoaded()
                && InterstitialAdHelper.isAdLoaded() && RewardVideoAdHelper.isAdLoaded());
        App.pass(100);
        App.openNext(launcher, MainActivity.class);
        assertTrue(launcher.isFinishing());

        // the next launch asks nothing and goes on to the game
        int dialogs = ShadowDialog.getShownDialogs().size();
        LauncherActivity next = App.launch();
        App.pass(2000);
        // An unchanged dialog count shows that the second launch asked nothing.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(MainActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
        assertTrue(next.isFinishing());
    }
}
