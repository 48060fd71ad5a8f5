package com.gallavik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallavik.hcrzzrr.MainActivity;
import com.gallavik.ui.LauncherActivity;

import java.time.Duration;
import java.util.Arrays;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Plays the host's and the user's part: launches the app, answers its dialogs and permission requests, lets time pass.
 */
public class App {

    public static LauncherActivity launch() {
        SystemClock.setCurrentTimeMillis(1765400000000L); // the device's clock: a date, not Robolectric's start at 0
        return Robolectric.buildActivity(LauncherActivity.class).setup().get();
    }

    public static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The topmost view of the activity's content: what the ad helpers add over the layout. */
    public static ViewGroup overlay(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The overlay must be the last child of the content view. With no children this is
        // getChildAt(-1), which returns null.
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    /** Answers the pending permission request; true grants all. */
    public static void answerPermissions(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Dropping this intent means openNext later finds the activity the app started, not this
        // screen.
        shadowOf(activity).getNextStartedActivity(); // the system's permission screen
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Granting also updates the application's permission state, so later permission checks
        // agree with the results passed in. Denying leaves the state unchanged.
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
    }

    public static void idle() {
        // This runs only tasks already due. Delayed ones wait for pass.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void pass(long millis) {
        // This advances the main looper's clock and runs each delayed task when its time comes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** First launch through to the game: agree, grant, wait; returns the started MainActivity. */
    public static MainActivity startGame() {
        LauncherActivity launcher = launch();
        // The first dialog is the privacy agreement, and btn_right agrees to it.
        tap(ShadowDialog.getLatestDialog(), R.id.btn_right);
        answerPermissions(launcher, true);
        // The launcher opens the game 2000 ms later. FirstLaunchTest checks that nothing has
        // started at 1900 ms.
        pass(2000);
        return openNext(launcher, MainActivity.class);
    }

    public static <T extends Activity> T openNext(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** What the screen shows: the texts of the visible views, dialogs on top. */
    public static String screen(Activity activity) {
        // Output is the activity's simple name on the first line, then each visible non-empty text
        // indented two spaces, then "dialog" and the texts of each dialog still showing.
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append('\n');
        print(activity.getWindow().getDecorView(), out);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs keeps dismissed dialogs too, so only those still showing are
            // printed.
            if (dialog.isShowing()) {
                out.append("dialog\n");
                print(dialog.getWindow().getDecorView(), out);
            }
        }
        return out.toString();
    }

    private static void print(View view, StringBuilder out) {
        // A view that is not visible hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
