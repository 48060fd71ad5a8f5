// Stand-in for Unity's player (com.unity3d.player.UnityPlayer): Unity's engine is not rebuilt. It builds and runs
// the player's loop, surface, orientation, splash, ad dialog and soft input parts; its native calls do nothing
// or answer false.
package com.unity3d.player;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import java.util.Timer;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class UnityPlayer extends FrameLayout {

    enum LoopCommand {
        NEXT_FRAME, QUIT, ENABLE, DISABLE, PAUSE, RESUME, FOCUS_LOST, FOCUS_GAINED, URL_ACTIVATED,
        PENDING_REQUEST, FRAMES_STARTED
    }

    enum FocusState { FOCUSED, UNFOCUSED, PENDING }

    // The player loop: its own thread, whose Handler runs PlayerLoopCallback on message 2269.
    static final class PlayerLoop extends HandlerThread {

        final UnityPlayer player;
        final Handler handler;
        int queuedFrames;
        boolean enabled;
        boolean resumed;
        int startupFrameCountdown = 3;
        boolean framesStarted;
        int postStartFrameCountdown = 60;
        FocusState focusState = FocusState.UNFOCUSED;
        int requestArg;
        String requestValue;

        PlayerLoop(UnityPlayer player) {
            super("UnityMain");
            this.player = player;
            start();
            handler = new Handler(getLooper(), new PlayerLoopCallback(this));
        }

        void send(LoopCommand command) {
            Message.obtain(handler, 2269, command).sendToTarget();
        }

        void orientationChanged(int natural, int degrees) {
            handler.post(() -> player.nativeOrientationChanged(natural, degrees));
        }
    }

    // Which view takes the input: the player while its surface lives.
    static final class InputSwitch {

        View target;

        void setTarget(View view) {
            target = view;
        }

        void removeTarget(View view) {
            if (target == view)
                target = null;
        }
    }

    // The static splash, over the surface until the first frames are drawn.
    static final class SplashView extends View {

        SplashView(Context context) {
            super(context);
            setBackgroundColor(Color.BLACK);
            setVisibility(INVISIBLE);
        }

        void show() {
            setVisibility(VISIBLE);
        }
    }

    final PlayerLoop m_MainThread;
    final Dialog ad;
    final Activity activity;
    final SurfaceView surfaceView;
    final SplashView splash;
    final InputSwitch input = new InputSwitch();
    final Handler adHandler = new AdDialogHandler(this);
    final Timer adTimer = new Timer(true);
    final OrientationEventListener orientationListener;
    final ConcurrentLinkedQueue<Runnable> glJobs = new ConcurrentLinkedQueue<>();

    public UnityPlayer(Activity activity) {
        super(activity);
        this.activity = activity;
        ad = new Dialog(activity);
        surfaceView = new SurfaceView(activity);
        surfaceView.getHolder().addCallback(new SurfaceCallback(this));
        addView(surfaceView);
        splash = new SplashView(activity);
        addView(splash);
        post(new ShowSplashRunnable(this));
        orientationListener = new PlayerOrientationListener(this, activity, SensorManager.SENSOR_DELAY_UI);
        m_MainThread = new PlayerLoop(this);
    }

    // Lifecycle, as Unity's activity calls it.
    public void resume() {
        orientationListener.enable();
        m_MainThread.send(LoopCommand.RESUME);
    }

    public void pause() {
        orientationListener.disable();
        adHandler.sendEmptyMessage(1);
        m_MainThread.send(LoopCommand.PAUSE);
    }

    public void windowFocusChanged(boolean hasFocus) {
        m_MainThread.send(hasFocus ? LoopCommand.FOCUS_GAINED : LoopCommand.FOCUS_LOST);
    }

    public void newIntent(Intent intent) {
        activity.setIntent(intent);
        m_MainThread.send(LoopCommand.URL_ACTIVATED);
    }

    public void requestResult(int request, String value) {
        m_MainThread.requestArg = request;
        m_MainThread.requestValue = value;
        m_MainThread.send(LoopCommand.PENDING_REQUEST);
    }

    public void showSoftInput(String text) {
        runOnUiThread(new ShowSoftInputRunnable(this, text));
    }

    public void quit() {
        adTimer.cancel();
        queueGLThreadEvent(new QuitRunnable(this));
        m_MainThread.send(LoopCommand.QUIT);
    }

    // The loop draws frames while the player is on a window.
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        m_MainThread.send(LoopCommand.ENABLE);
    }

    protected void onDetachedFromWindow() {
        m_MainThread.send(LoopCommand.DISABLE);
        super.onDetachedFromWindow();
    }

    public void runOnUiThread(Runnable runnable) {
        activity.runOnUiThread(runnable);
    }

    public void finish() {
        activity.finish();
    }

    public boolean isFinishing() {
        return activity.isFinishing();
    }

    public String getLaunchURL() {
        return activity.getIntent().getDataString();
    }

    // The static splash is always on here; a game without one would say false.
    boolean getSplashEnabled() {
        return true;
    }

    void DisableStaticSplashScreen() {
        Animation fade = new AlphaAnimation(1f, 0f);
        fade.setDuration(500);
        fade.setAnimationListener(new SplashAnimationListener(this));
        runOnUiThread(new StartSplashAnimationRunnable(this, fade));
    }

    // Jobs for the loop thread: run with the next frame, or at once while no frame is due.
    void executeGLThreadJobs() {
        Runnable job;
        while ((job = glJobs.poll()) != null)
            job.run();
    }

    boolean queueGLThreadEvent(Runnable job) {
        glJobs.add(job);
        return m_MainThread.handler.post(this::executeGLThreadJobs);
    }

    // After a surface change the loop tells the engine of it (SurfaceChangedEventRunnable).
    void sendSurfaceChangedEvent() {
        queueGLThreadEvent(new SurfaceChangedEventRunnable(this));
    }

    void updateGLDisplay(int index, Surface surface) {
        Semaphore done = new Semaphore(0);
        if (queueGLThreadEvent(new RecreateGfxStateRunnable(this, index, surface, done))) {
            try {
                done.tryAcquire(4, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    // The engine's side: a frame waits for the display and asks for no finish.
    boolean nativeRender() {
        try {
            Thread.sleep(16);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return false;
    }

    void nativeFocusChanged(boolean focused) {
    }

    void nativeSoftInputClosed() {
    }

    void reportSoftInputStr(String text, int result, boolean quiet) {
    }

    void nativeOrientationChanged(int natural, int degrees) {
    }

    void nativeSetLaunchURL(String url) {
    }

    void nativeRequestResult(int request, String value) {
    }

    void nativeRecreateGfxState(int index, Surface surface) {
    }

    void nativeSendSurfaceChangedEvent() {
    }

    // Once the frames have started, the ad dialog shows a second later.
    void scheduleAdShow() {
        try {
            adTimer.schedule(new ShowAdTask(this), 1000);
        } catch (IllegalStateException quitting) {
        }
    }

    // The view that takes the input while the player has no surface.
    View getDecorView() {
        return activity.getWindow().getDecorView();
    }

    int getNaturalOrientation() {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        boolean turned = rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        return landscape != turned ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
    }
}
