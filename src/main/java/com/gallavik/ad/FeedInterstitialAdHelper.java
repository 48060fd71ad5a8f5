/*
 * Keeps one process-wide feed-style interstitial ad, loaded into a FrameLayout built from the
 * application context so it exists apart from any activity. loadAd drops the previous ad and
 * starts a new load, and an atomic flag lets only one load run at a time. The load listener clears
 * that flag and marks the ad ready. showAd either starts a load or, when an ad is ready and the
 * Unity activity is in front, opens InterstitialAdActivity. getAd hands the current instance to
 * callers.
 */
package com.gallavik.ad;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gallavik.Xlab;
import com.gallavik.internal.ActivityLifecycleTracker;
import com.gallavik.ui.InterstitialAdActivity;
import com.gallavik.utils.AppUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class FeedInterstitialAdHelper {

    private static FeedAd mAd;
    private static final AtomicBoolean mAdLoading = new AtomicBoolean();
    private static final AtomicBoolean isLoaded = new AtomicBoolean();

    /**
     * Created once and passed to every FeedAd this helper loads.
     */
    private static final ViewGroup mContainer = new FrameLayout(Xlab.getContext());

    public static void loadAd() {
        if (isAdLoaded()) return;

        Activity activity = ActivityLifecycleTracker.getCurrentActivity();
        if (activity == null) return;

        // getAndSet claims the loading slot atomically, so a concurrent caller sees true and backs
        // out; only onLoaded or onError clear it.
        if (mAdLoading.getAndSet(true)) return;

        if (mAd != null) {
            mAd.destroy();
            mAd = null;
        }

        mAd = new FeedAd();
        mAd.setType(FeedAd.TYPE_FEED_INTERSTITIAL_AD);
        mAd.loadAd(activity, mContainer, "1", new AdLoadListener() {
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

    public static void showAd() {
        if (!isAdLoaded()) {
            loadAd();
            return;
        }

        Activity activity = ActivityLifecycleTracker.getCurrentActivity();
        if (activity != null && activity.getClass().getName().equals(AppUtils.getUnityActivityName())) {
            Intent intent = new Intent(activity, InterstitialAdActivity.class);
            activity.startActivity(intent);
        }
    }

    public static FeedAd getAd() {
        return mAd;
    }

}
