/*
 * Starts, at most once per process, a repeating task that tries to show the native ad every
 * interval seconds, first firing after one interval. Each tick passes the fixed gravity and
 * margins to NativeAdHelper.showAd. It skips the tick while a game scene is active if
 * doNotShowInGameScene is set. NativeAdHelper's own cooldown and already-showing checks can still
 * turn a tick into a no-op.
 */
package com.gallavik.ad;

import com.gallavik.XlabHelper;
import com.gallavik.utils.ThreadUtils;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class NativeAdTimer {

    private static final AtomicBoolean running = new AtomicBoolean();

    public static void start(final int interval, final int gravity, final boolean doNotShowInGameScene, final int marginX, final int marginY) {
        // Later calls return here, so the gravity, margins and interval from the first call remain
        // in force.
        if (running.getAndSet(true)) return;

        ThreadUtils.Task<Void> nativeAdTask = new ThreadUtils.Task<Void>() {

            @Override
            public Void doInBackground() {
                return null;
            }

            @Override
            public void onSuccess(Void result) {
                if (XlabHelper.inGameScene.get() && doNotShowInGameScene) return;
                NativeAdHelper.showAd(gravity, marginX, marginY);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable t) {

            }
        };
        // Both the initial delay and the period are interval seconds.
        ThreadUtils.executeBySingleAtFixRate(nativeAdTask, interval, interval, TimeUnit.SECONDS);
    }
}
