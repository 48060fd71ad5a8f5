/*
 * Keeps one static RewardVideoAd for the whole app and hands it the current activity from
 * ActivityLifecycleTracker. Three atomic flags guard it: one for a load in flight, one for a show
 * in progress, and one for a completed load that has not been shown. showAd plays the ad only in
 * the activity named by AppUtils and reports the outcome through XlabHelper.Action.onReward. As
 * soon as an ad appears, it marks the ad as used and starts loading the next one.
 */
package com.gallavik.ad;

import android.app.Activity;

import com.gallavik.XlabHelper;
import com.gallavik.internal.ActivityLifecycleTracker;
import com.gallavik.utils.AppUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class RewardVideoAdHelper {
    /**
     * Set atomically when a load starts and cleared in onLoaded or onError, so overlapping loadAd
     * calls start only one request.
     */
    private static final AtomicBoolean mAdLoading = new AtomicBoolean();
    /**
     * Set while an ad is on screen and cleared by onClose or onError, so a second showAd call
     * during playback is ignored.
     */
    private static final AtomicBoolean mAdShowing = new AtomicBoolean();
    private static final AtomicBoolean isLoaded = new AtomicBoolean();
    private static RewardVideoAd mAd;

    public static void loadAd() {
        if (isAdLoaded()) {
            return;
        }

        final Activity activity = ActivityLifecycleTracker.getCurrentActivity();
        if (activity == null) {
            return;
        }

        // getAndSet checks and claims the flag in one step, so only the first of any concurrent
        // callers gets past this line.
        if (mAdLoading.getAndSet(true)) {
            return;
        }

        // Any previous instance is destroyed before it is replaced, so only one SDK ad object is
        // held at a time.
        if (mAd != null) {
            mAd.destroy();
            mAd = null;
        }

        mAd = new RewardVideoAd();
        mAd.loadAd(activity, null, "REWARD_VIDEO_AD_UNIT_ID", new AdLoadListener() {
            @Override
            public void onLoaded() {
                mAdLoading.set(false);
                isLoaded.set(true);
            }

            @Override
            public void onError(String msg) {
                mAdLoading.set(false);
            }

            @Override
            public void onTimeout() {

            }
        });
    }

    public static boolean isAdLoaded() {
        // Needs both this helper's flag and the ad's own readiness.
        return mAd != null && mAd.isLoaded() && isLoaded.get();
    }

    public static void showAd(final XlabHelper.Action action) {
        // When nothing is ready, this only starts a load and returns. The action is not called, so
        // the caller gets no reward result.
        if (!isAdLoaded()) {
            loadAd();
            return;
        }

        final Activity activity = ActivityLifecycleTracker.getCurrentActivity();
        // Shows only when the current activity's class name matches
        // AppUtils.getUnityActivityName(); otherwise nothing happens and the action is not called.
        if (activity != null && activity.getClass().getName().equals(AppUtils.getUnityActivityName())) {
            if (mAdShowing.getAndSet(true)) {
                return;
            }
            mAd.showAd(activity, null, new AdShowListener() {
                @Override
                public void onShown() {
                    // The shown ad is marked as used, and loadAd prepares the next one while this
                    // one plays.
                    isLoaded.set(false);
                    loadAd();
                }

                @Override
                public void onError(String msg) {
                    mAdShowing.set(false);
                    if (action != null) {
                        // Errors, including a skipped video, report onReward(false).
                        action.onReward(false);
                    }
                }

                @Override
                public void onClose() {
                    mAdShowing.set(false);
                }

                @Override
                public void onRewarded() {
                    if (action != null) {
                        action.onReward(true);
                    }
                }
            });
        }
    }
}
