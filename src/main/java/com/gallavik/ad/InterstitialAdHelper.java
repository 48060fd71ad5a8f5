/*
 * Manages a single process-wide full-screen video interstitial. showAd applies two time gates, an
 * after-launch delay and an optional cooldown read from SharedPreferences. If no ad is ready it
 * starts a load instead of showing. It shows only while the Unity activity is in front. After a
 * close it reloads and, when the cooldown applies, records the show time.
 */
package com.gallavik.ad;

import android.app.Activity;

import com.gallavik.internal.ActivityLifecycleTracker;
import com.gallavik.utils.AppUtils;
import com.gallavik.utils.SPUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class InterstitialAdHelper {

    private static FullscreenVideoAd mAd;
    private static final AtomicBoolean mAdLoading = new AtomicBoolean();
    private static final AtomicBoolean mAdShowing = new AtomicBoolean();
    private static final AtomicBoolean isLoaded = new AtomicBoolean();

    public static void loadAd() {
        if (isAdLoaded()) return;

        Activity activity = ActivityLifecycleTracker.getCurrentActivity();
        if (activity == null) return;

        if (mAdLoading.getAndSet(true)) return;

        if (mAd != null) {
            mAd.destroy();
            mAd = null;
        }

        mAd = new FullscreenVideoAd();
        // Full-screen ads take no parent view, so null is passed.
        mAd.loadAd(activity, null, "YOUR_ITL_AD_UNIT_ID", new AdLoadListener() {
            @Override
            public void onLoaded() {
                mAdLoading.set(false);
                isLoaded.set(true);
            }

            @Override
            public void onError(String errorMsg) {
                mAdLoading.set(false);
            }

            @Override
            public void onTimeout() {

            }
        });
    }

    public static boolean isAdLoaded() {
        return mAd != null && mAd.isLoaded() && isLoaded.get();
    }

    public static void showAd(final boolean useInterval) {
        // After-launch gate: with an interval of 30 and "app_launch" stamped 10 s ago, 10000 <
        // 30000 and nothing is shown.
        if (System.currentTimeMillis() - SPUtils.getLong("app_launch", 0) <
                AdConstants.getItlShowAfterLaunchInterval() * 1000L) {
            return;
        }

        // Cooldown gate, used only when useInterval is true: with "ITL_CD" at 60 and the last show
        // 45 s ago, 45000 < 60000 and the call returns.
        if (useInterval && System.currentTimeMillis() - SPUtils.getLong("ITL_SHOW_TIME", 0) <
                SPUtils.getInt("ITL_CD", AdConstants.getLocalItlInterval()) * 1000L) {
            return;
        }

        // A call that finds no ready ad only starts loading, so the show happens on a later call.
        if (!isAdLoaded()) {
            loadAd();
            return;
        }

        Activity activity = ActivityLifecycleTracker.getCurrentActivity();
        if (activity != null && activity.getClass().getName().equals(AppUtils.getUnityActivityName())) {
            // Stops a second show while one is on screen; onClose or onError release the flag.
            if (mAdShowing.getAndSet(true)) return;
            mAd.showAd(activity, null, new AdShowListener() {
                @Override
                public void onShown() {
                    isLoaded.set(false);
                }

                @Override
                public void onClose() {
                    mAdShowing.set(false);
                    // Starts loading the next ad straight away so one is ready for the next
                    // attempt.
                    loadAd();

                    if (useInterval) {
                        SPUtils.put("ITL_SHOW_TIME", System.currentTimeMillis());
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    mAdShowing.set(false);
                }

                @Override
                public void onRewarded() {

                }
            });

        }
    }

}
