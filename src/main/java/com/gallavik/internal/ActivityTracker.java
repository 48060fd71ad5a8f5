/*
 * Runs the first-launch flow when the launcher activity resumes: privacy agreement, runtime
 * permissions, SDK setup, then either a splash ad or a 2-second delay. After that it starts the
 * Unity activity and finishes the launcher. ActivityLifecycleTracker's resume callback calls in
 * here, and the stored hash of the launcher instance already handled keeps later resumes of that
 * same instance from repeating the flow. A stored flag chooses between the splash ad and the
 * delay, and an atomic flag stops a second splash load from starting while one is in progress.
 */
package com.gallavik.internal;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gallavik.Xlab;
import com.gallavik.ad.AdLoadListener;
import com.gallavik.ad.AdShowListener;
import com.gallavik.ad.SplashAd;
import com.gallavik.promo.PromoSDK;
import com.gallavik.utils.AppUtils;
import com.gallavik.utils.LogUtils;
import com.gallavik.utils.PermissionUtils;
import com.gallavik.utils.SPUtils;
import com.gallavik.utils.ThreadUtils;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class ActivityTracker {
    private static final AtomicBoolean mAdLoading = new AtomicBoolean();
    /**
     * hashCode of the launcher instance already handled. It starts at 0, so the first launcher
     * resume always runs the flow.
     */
    private static final AtomicLong currentActivityHashCode = new AtomicLong(0);

    public static void onActivityResumed(Activity activity) {
        if (!activity.getClass().getName().equals(AppUtils.getLauncherActivityName())) {
            return;
        }

        // Permission and privacy dialogs pause and resume the same instance, so the flow runs only
        // once per instance; a new launcher instance runs it again.
        if (currentActivityHashCode.get() == activity.hashCode()) {
            return;
        }

        currentActivityHashCode.set(activity.hashCode());

        // Requests phone state and storage, and also fine location unless
        // PromoSDK.doNotRequestLocationPermission() is true. The callback ignores isGranted, so
        // setup continues even if the user denies.
        PrivacyAgreement.showPrivacyAgreement(() -> PermissionUtils.request(activity, PromoSDK.doNotRequestLocationPermission() ?
                new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE} :
                new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, isGranted -> {
            LogUtils.d("onRequestPermissionsResult");

            //友盟初始化
            Xlab.initUmeng(activity.getApplicationContext());

            // Setup order is Umeng, promo, ad SDK, then events, all with the application context.
            // Loading the ads comes last, after every SDK has been set up.
            Xlab.initPromoSDK(activity.getApplicationContext());

            Xlab.initAdSDK(activity.getApplicationContext());

            Xlab.initEvent(activity.getApplicationContext());

            loadAd(activity);
        }));
    }

    private static void loadAd(Activity activity) {
        loadSplashAd(activity);
        Xlab.cacheAd();
    }

    private static void loadSplashAd(Activity activity) {
        // This flag is written from remote config in Umeng and defaults to false, so with no
        // stored value the splash is skipped and launch runs after 2000 ms on the UI thread.
        if (SPUtils.getBoolean("kaiping_key", false)) {
            if (mAdLoading.get()) {
                return;
            }
            mAdLoading.set(true);

            FrameLayout container = new FrameLayout(activity);
            // The full-screen container is added on top of the existing content to host the
            // splash.
            activity.addContentView(container, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            SplashAd splashAd = new SplashAd();
            splashAd.loadAndShowAd(activity, "YOUR_SPLASH_AD_UNIT_ID", container, new AdLoadListener() {
                @Override
                public void onLoaded() {
                    mAdLoading.set(false);
                }

                @Override
                public void onError(String errorMsg) {
                    mAdLoading.set(false);
                    // Load errors and timeouts go straight to the next screen. A successful load
                    // instead waits for the show listener's onClose or onError.
                    launch(activity);
                }

                @Override
                public void onTimeout() {
                    mAdLoading.set(false);
                    launch(activity);
                }
            }, new AdShowListener() {
                @Override
                public void onShown() {
                }

                @Override
                public void onClose() {
                    launch(activity);
                }

                @Override
                public void onRewarded() {
                }

                @Override
                public void onError(String errorMsg) {
                    launch(activity);
                }
            });
        } else {
            ThreadUtils.runOnUiThreadDelayed(() -> launch(activity), 2000);
        }
    }

    private static void launch(Activity activity) {
        // launch can be reached from several listener paths and from the delayed runnable. After
        // the first finish(), isFinishing() is true, so later calls do nothing.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            try {
                Intent intent = new Intent(activity, Class.forName(AppUtils.getUnityActivityName()));
                activity.startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            // finish() runs whether or not the Unity class lookup succeeded.
            activity.finish();
        }
    }
}
