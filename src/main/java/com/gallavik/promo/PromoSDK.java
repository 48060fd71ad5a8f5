/*
 * Entry points for promotion hooks. Each hook here only writes a debug log, and the two query
 * methods return Config constants.
 */
package com.gallavik.promo;

import android.app.Activity;
import android.content.Context;

import com.gallavik.Config;
import com.gallavik.utils.LogUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 推广 SDK 接入点
 */
public class PromoSDK {

    private static final AtomicBoolean init = new AtomicBoolean();

    public static boolean showPrivacyAgreement() {
        return Config.SHOW_PRIVACY_AGREEMENT;
    }

    public static boolean doNotRequestLocationPermission() {
        return Config.DO_NOT_REQUEST_LOCATION_PERMISSION;
    }

    public static void init(Context context) {
        // getAndSet lets the body run once per process even under repeated or concurrent calls;
        // later calls return at once.
        if (init.getAndSet(true)) {
            return;
        }
        LogUtils.d("PromoSDK init");
    }

    public static void onUserAgreed(Activity activity) {
        LogUtils.d("PromoSDK onUserAgreed");
    }

    public static void onResume(Activity activity) {
        // activity must be non-null, because getLocalClassName is called on it.
        LogUtils.d("PromoSDK onResume " + activity.getLocalClassName());
    }

    public static void onPause(Activity activity) {
        LogUtils.d("PromoSDK onPause " + activity.getLocalClassName());
    }

    public static void onActivityStopped() {
        LogUtils.d("PromoSDK onActivityStopped");
    }

    public static void onWatchAppAd() {
        LogUtils.d("PromoSDK onWatchAppAd");
    }
}
