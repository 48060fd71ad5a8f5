package com.gallavik;

import com.gallavik.hcrzzrr.MainActivity;
import com.gallavik.ui.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start under Robolectric, its host here (README): launch, agree, grant, let time pass; prints the screens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Prints the first screen, then the game's screen once 2 s have passed after agreeing and
        // granting.
        LauncherActivity launcher = App.launch();
        System.out.println(App.screen(launcher));
        App.tap(ShadowDialog.getLatestDialog(), R.id.btn_right);
        App.answerPermissions(launcher, true);
        App.pass(2000);
        System.out.println(App.screen(App.openNext(launcher, MainActivity.class)));
    }
}
