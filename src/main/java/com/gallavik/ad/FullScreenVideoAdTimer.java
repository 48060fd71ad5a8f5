/*
 * Starts, at most once per process, a repeating task that tries to show the full-screen
 * interstitial every interval seconds, first firing after one interval. It skips a tick while a
 * game scene is active if doNotShowInGameScene is set. Passing false to showAd skips the helper's
 * cooldown check, though the after-launch delay still applies.
 */
package com.gallavik.ad;

import com.gallavik.XlabHelper;
import com.gallavik.utils.ThreadUtils;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class FullScreenVideoAdTimer {

    private static final AtomicBoolean running = new AtomicBoolean();

    public static void start(final int interval, final boolean doNotShowInGameScene) {
        // A second call returns here, so the interval and flag from the first call stay in force.
        if (running.getAndSet(true)) return;

        ThreadUtils.Task<Void> fullscreenAdTask = new ThreadUtils.Task<Void>() {

            @Override
            public Void doInBackground() {
                return null;
            }

            @Override
            public void onSuccess(Void result) {
                if (XlabHelper.inGameScene.get() && doNotShowInGameScene) return;
                InterstitialAdHelper.showAd(false);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable t) {

            }
        };
        // Initial delay and period are both interval, so with interval 60 the first attempt comes
        // after 60 s and then every 60 s.
        ThreadUtils.executeBySingleAtFixRate(fullscreenAdTask, interval, interval, TimeUnit.SECONDS);
    }
}
