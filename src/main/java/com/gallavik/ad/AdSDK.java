/*
 * Initialises the mediation ad SDK once per process and reports whether its config has loaded.
 * init builds a GMAdConfig from the app_name string resource and the app debug flag, passes it to
 * GMMediationAdSdk.initialize, and registers a config callback if the config is not ready yet.
 * isInit reports config load success, not whether init ran, so the ad loaders poll it before
 * requesting ads.
 */
package com.gallavik.ad;

import android.content.Context;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.gallavik.utils.AppUtils;
import com.gallavik.utils.LogUtils;
import com.gallavik.utils.ResourceUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告sdk
 */
public class AdSDK {

    /**
     * Guards init: getAndSet(true) lets only the first call through, even across threads, and
     * later calls return at once.
     */
    private final static AtomicBoolean init = new AtomicBoolean();

    public static boolean isInit() {
        return GMMediationAdSdk.configLoadSuccess();
    }

    /**
     * 在使用聚合广告之前初始化SDK
     *
     * @param context
     */
    public static void init(Context context) {
        if (init.getAndSet(true)) {
            return;
        }
        // Debug builds also turn on the SDK debug log and ADN test mode, because both flags come
        // from AppUtils.isAppDebug.
        GMAdConfig mGMAdConfig = new GMAdConfig.Builder()
                .setAppId("YOUR_APP_ID")
                .setAppName(context.getString(ResourceUtils.getStringIdByName(context, "app_name")))
                .setDebug(AppUtils.isAppDebug(context))
                .setOpenAdnTest(AppUtils.isAppDebug(context))
                .setPangleOption(new GMPangleOption.Builder()
                        .setIsPaid(false)
                        .setTitleBarTheme(1)
                        .setAllowShowNotify(true)
                        .setAllowShowPageWhenScreenLock(true)
                        .setDirectDownloadNetworkType(4, 3)
                        .setIsUseTextureView(true)
                        .setNeedClearTaskReset()
                        .build()
                )
                .build();
        GMMediationAdSdk.initialize(context, mGMAdConfig);
        loadAdWithCallback();
    }

    private static void loadAdWithCallback() {
        // Registers a callback only while the config is not loaded. The callback only logs, so
        // loaders learn readiness by polling isInit.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(() -> {
                LogUtils.d("configLoad");
            });
        }
    }

}
