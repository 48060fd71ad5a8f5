/*
 * Keeps process-wide activity state from Application lifecycle callbacks: a weak reference to the
 * most recently resumed activity, a started-minus-stopped count used as the background test, and a
 * resumed count. Resume and pause are passed to PromoSDK, and resume also goes to ActivityTracker,
 * which runs the first-launch flow. Stop notifies PromoSDK, and when the Unity activity is
 * destroyed the banner and native ads are hidden. startTrack must run before getCurrentActivity or
 * isInBackground can return anything but null or true.
 */
package com.gallavik.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.gallavik.XlabHelper;
import com.gallavik.promo.PromoSDK;
import com.gallavik.utils.AppUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class ActivityLifecycleTracker {
    /**
     * Weak, so a finished activity can still be garbage-collected, and get() may then return null.
     */
    private static WeakReference<Activity> currActivity;

    private static final AtomicBoolean tracking = new AtomicBoolean();
    /**
     * Plain int changed only inside lifecycle callbacks, which the platform delivers on the main
     * thread.
     */
    private static int activityReferences = 0;

    private static final AtomicInteger foregroundActivityCount = new AtomicInteger(0);

    public static void startTrack(Application application) {
        // getAndSet makes every call after the first a no-op, so the callbacks are registered once
        // per process.
        if (tracking.getAndSet(true)) {
            return;
        }

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Paired with the decrement in onActivityStopped. Zero means no started activity,
                // which isInBackground reports as background.
                activityReferences++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Replaced on every resume, so it always points at the most recently resumed
                // activity, not necessarily one still in the foreground.
                currActivity = new WeakReference<>(activity);
                foregroundActivityCount.incrementAndGet();

                PromoSDK.onResume(activity);
                ActivityTracker.onActivityResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                int numStarted = foregroundActivityCount.decrementAndGet();
                if (numStarted < 0) {
                    // safety net is taking effect
                    foregroundActivityCount.set(0);
                }

                PromoSDK.onPause(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityReferences--;

                PromoSDK.onActivityStopped();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Compares fully qualified class names, so only the activity named by
                // AppUtils.getUnityActivityName() triggers the ad hiding.
                if (activity.getClass().getName().equals(AppUtils.getUnityActivityName())) {
                    XlabHelper.hideBannerAd();
                    XlabHelper.hideNativeAd();
                }
            }
        });
    }

    public static boolean isInBackground() {
        return activityReferences == 0;
    }

    public static Activity getCurrentActivity() {
        return (currActivity != null) ? currActivity.get() : null;
    }
}
