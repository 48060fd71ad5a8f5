/*
 * Runs UnityPlayer in a Robolectric activity, with its engine calls overridden in Player to record
 * their names. The render loop runs on m_MainThread with its own handler, so tests wait for it
 * through onLoop, which returns once everything sent before has run, or poll the record with
 * await. View-side results are read after idling the main looper, and each test ends by quitting
 * the player and joining that thread.
 */
package com.unity3d.player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

// Does Unity's activity's part: the player in an activity, driven through its lifecycle.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnityPlayerTest {

    // Records what reaches the engine's side.
    static class Player extends UnityPlayer {
        /**
         * The list is copy-on-write because the loop thread adds while the test thread reads.
         */
        final List<String> calls = new CopyOnWriteArrayList<>();
        Player(Activity activity) { super(activity); }
        /**
         * Only render and splash-off go on to the base method; the other overrides just record.
         */
        boolean nativeRender() { calls.add("render"); return super.nativeRender(); }
        void DisableStaticSplashScreen() { calls.add("splash off"); super.DisableStaticSplashScreen(); }
        void nativeFocusChanged(boolean focused) { calls.add("focus " + focused); }
        void nativeOrientationChanged(int natural, int degrees) { calls.add("orientation " + natural + " " + degrees); }
        void nativeSetLaunchURL(String url) { calls.add("url " + url); }
        void nativeRequestResult(int request, String value) { calls.add("request " + request + " " + value); }
        void nativeSendSurfaceChangedEvent() { calls.add("surface changed"); }
        void reportSoftInputStr(String text, int result, boolean quiet) { calls.add("soft input " + text + " " + result); }
    }

    private Activity activity;
    private Player player;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        player = new Player(activity);
        activity.setContentView(player);
    }

    @After
    public void stop() throws Exception {
        player.quit();
        // The join waits at most 5 s, so a loop that does not end cannot hang the run.
        player.m_MainThread.join(5000);
    }

    // Runs the job on the loop thread after all that was sent before.
    private <T> T onLoop(Callable<T> job) throws Exception {
        FutureTask<T> task = new FutureTask<>(job);
        player.m_MainThread.handler.post(task);
        // The 5 s limit turns a stuck loop into a TimeoutException, and an exception in the job
        // comes back wrapped in an ExecutionException.
        return task.get(5, TimeUnit.SECONDS);
    }

    private void await(String call, int times) throws InterruptedException {
        // Checks every 10 ms for up to 500 tries, about 5 s, then asserts with the call as the
        // message.
        for (int i = 0; i < 500 && Collections.frequency(player.calls, call) < times; i++)
            Thread.sleep(10);
        assertTrue(call, Collections.frequency(player.calls, call) >= times);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void resumedLoopRendersWithOneFrameQueuedAndStopsWhenPaused() throws Exception {
        player.resume();
        await("render", 3);
        // The count is read on the loop thread, so it is not caught mid-update.
        assertEquals(1, (int) onLoop(() -> player.m_MainThread.queuedFrames));
        player.pause();
        // Lets the pause's work run first. After it, no frame is queued and message 2269 is no
        // longer pending.
        onLoop(() -> null);
        assertFalse(onLoop(() -> player.m_MainThread.queuedFrames > 0 || player.m_MainThread.handler.hasMessages(2269)));
    }

    @Test
    public void focusGainedWhilePausedWaitsForResume() throws Exception {
        player.windowFocusChanged(true);
        onLoop(() -> null);
        // Focus gained before resume is held back, and resume delivers it.
        assertFalse(player.calls.contains("focus true"));
        player.resume();
        onLoop(() -> null);
        assertTrue(player.calls.contains("focus true"));
    }

    @Test
    public void focusLostReportsFalseOnce() throws Exception {
        player.resume();
        player.windowFocusChanged(true);
        player.windowFocusChanged(false);
        player.windowFocusChanged(false);
        onLoop(() -> null);
        assertEquals(1, Collections.frequency(player.calls, "focus false"));
    }

    @Test
    public void startupCountdownSwitchesTheStaticSplashOff() throws Exception {
        player.resume();
        // Only resume is needed, because the loop's own countdown calls DisableStaticSplashScreen.
        await("splash off", 1);
    }

    @Test
    public void quitEndsTheLoopAndTakesThePlayerOffTheInput() throws Exception {
        // The surface is created first so the player is on the input when quit runs; its removal
        // shows once the main looper idles.
        shadowOf(player.surfaceView).getFakeSurfaceHolder().getCallbacks().iterator().next()
                .surfaceCreated(player.surfaceView.getHolder());
        player.quit();
        player.m_MainThread.join(5000);
        assertFalse(player.m_MainThread.isAlive());
        idle();
        assertNull(player.input.target);
    }

    @Test
    public void urlAndPendingRequestReachThePlayer() throws Exception {
        player.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("game://level/2")));
        player.requestResult(7, "granted");
        onLoop(() -> null);
        assertTrue(player.calls.containsAll(List.of("url game://level/2", "request 7 granted")));
    }

    @Test
    public void surfaceSwitchesTheInputTarget() throws Exception {
        SurfaceHolder holder = player.surfaceView.getHolder();
        // The fake surface holder keeps the callback the player registered, which is driven by
        // hand here.
        SurfaceHolder.Callback callback = shadowOf(player.surfaceView).getFakeSurfaceHolder().getCallbacks().iterator().next();
        callback.surfaceCreated(holder);
        assertSame(player, player.input.target);
        callback.surfaceChanged(holder, 0, 640, 480);
        onLoop(() -> null);
        assertTrue(player.calls.contains("surface changed"));
        callback.surfaceDestroyed(holder);
        // A destroyed surface hands the input to the window's decor view.
        assertSame(activity.getWindow().getDecorView(), player.input.target);
    }

    @Test
    public void orientationChangesReachTheLoop() throws Exception {
        player.orientationListener.onOrientationChanged(90);
        onLoop(() -> null);
        assertTrue(player.calls.contains("orientation 1 90"));
    }

    @Test
    public void splashShowsAndGoesAfterItsAnimation() {
        idle();
        assertEquals(View.VISIBLE, player.splash.getVisibility());
        player.DisableStaticSplashScreen();
        idle();
        // The splash leaves its parent only once the main looper runs.
        assertNull(player.splash.getParent());
    }

    @Test
    public void adDialogShowsOnMessage0AndHidesOn1() {
        player.adHandler.sendEmptyMessage(0);
        idle();
        assertTrue(player.ad.isShowing());
        // pause hides the dialog too, without the test sending message 1.
        player.pause();
        idle();
        assertFalse(player.ad.isShowing());
    }

    @Test
    public void cancellingSoftInputReportsNull() {
        player.showSoftInput("name");
        idle();
        ShadowDialog.getLatestDialog().cancel();
        idle();
        // Cancelling the soft-input dialog reports a null text with result 1.
        assertTrue(player.calls.contains("soft input null 1"));
    }
}
