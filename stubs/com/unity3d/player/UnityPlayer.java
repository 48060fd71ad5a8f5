// Stand-in for Unity's player (com.unity3d.player.UnityPlayer): Unity's engine is not rebuilt. It builds
// and runs the first commit's closures where the player uses them; its native calls do nothing or answer false.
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

    // The player loop: its own thread, whose Handler runs UnityPlayerFClosure on message 2269.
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

        PlayerLoop(UnityPlayer unityplayer) {
            super("UnityMain");
            player = unityplayer;
            start();
            handler = new Handler(getLooper(), new UnityPlayerFClosure(this));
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
    final Handler adHandler = new UnityPlayerClosure25(this);
    final Timer adTimer = new Timer(true);
    final OrientationEventListener orientationListener;
    final ConcurrentLinkedQueue<Runnable> glJobs = new ConcurrentLinkedQueue<>();

    public UnityPlayer(Activity activity) {
        super(activity);
        this.activity = activity;
        ad = new Dialog(activity);
        surfaceView = new SurfaceView(activity);
        surfaceView.getHolder().addCallback(new UnityPlayerClosure31(this));
        addView(surfaceView);
        splash = new SplashView(activity);
        addView(splash);
        post(new UnityPlayerClosure28(this));
        orientationListener = new UnityPlayerClosure27(this, activity, SensorManager.SENSOR_DELAY_UI);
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
        runOnUiThread(new UnityPlayerClosure8(this, text));
    }

    public void quit() {
        adTimer.cancel();
        queueGLThreadEvent(new UnityPlayerClosure7(this));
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
        fade.setAnimationListener(new UnityPlayerClosure29(this));
        runOnUiThread(new UnityPlayerClosure30(this, fade));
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

    // After a surface change the loop tells the engine of it (UnityPlayerClosure32).
    void sendSurfaceChangedEvent() {
        queueGLThreadEvent(new UnityPlayerClosure32(this));
    }

    void updateGLDisplay(int index, Surface surface) {
        Semaphore done = new Semaphore(0);
        if (queueGLThreadEvent(new UnityPlayerClosure33(this, index, surface, done))) {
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

    static void access$500(UnityPlayer player) {
        try {
            player.adTimer.schedule(new UnityPlayerClosure26(player), 1000);
        } catch (IllegalStateException quitting) {
        }
    }

    static boolean access$600(UnityPlayer player) {
        return player.m_MainThread.framesStarted;
    }

    static void access$700(UnityPlayer player) {
        player.m_MainThread.send(LoopCommand.FRAMES_STARTED);
    }

    static void access$800(UnityPlayer player, String url) {
        player.nativeSetLaunchURL(url);
    }

    static void access$900(UnityPlayer player, int request, String value) {
        player.nativeRequestResult(request, value);
    }

    static SplashView access$1400(UnityPlayer player) {
        return player.splash;
    }

    static void access$1500(UnityPlayer player, int index, Surface surface) {
        player.updateGLDisplay(index, surface);
    }

    static InputSwitch access$1600(UnityPlayer player) {
        return player.input;
    }

    static View access$1800(UnityPlayer player) {
        return player.activity.getWindow().getDecorView();
    }

    static void access$1900(UnityPlayer player) {
        player.nativeSendSurfaceChangedEvent();
    }

    static void access$2000(UnityPlayer player, int index, Surface surface) {
        player.nativeRecreateGfxState(index, surface);
    }

    static Handler access$4300(UnityPlayer player) {
        return player.adHandler;
    }

    static int access$4400(UnityPlayer player) {
        int rotation = player.activity.getWindowManager().getDefaultDisplay().getRotation();
        boolean turned = rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
        boolean landscape = player.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        return landscape != turned ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
    }
}
