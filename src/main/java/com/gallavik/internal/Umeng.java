/*
 * Sets up the Umeng analytics and remote-config SDK in two steps, each of which runs once. preInit
 * turns on SDK logging in debug builds, turns off automatic config updates, pre-initializes with
 * the app key and a fixed channel string, and enables automatic page stats. init does the full
 * setup and registers a config listener. When fetched config is activated, the listener reads five
 * keys tagged with the app version code and the channel, and stores the parsed values in SPUtils,
 * where ActivityTracker reads the splash flag. Each key has its own try block, so a missing or
 * malformed value skips only that entry.
 */
package com.gallavik.internal;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.cconfig.RemoteConfigSettings;
import com.umeng.cconfig.UMRemoteConfig;
import com.umeng.cconfig.listener.OnConfigStatusChangedListener;
import com.umeng.commonsdk.UMConfigure;
import com.gallavik.Config;
import com.gallavik.ad.AdConstants;
import com.gallavik.utils.AppUtils;
import com.gallavik.utils.LogUtils;
import com.gallavik.utils.SPUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class Umeng {
    private static final AtomicBoolean preInit = new AtomicBoolean();
    private static final AtomicBoolean init = new AtomicBoolean();

    public static void preInit(Context applicationContext) {
        LogUtils.d("Umeng preInit");

        // The check comes after the log line, so repeat calls still log but do nothing else.
        if (preInit.getAndSet(true)) {
            return;
        }

        UMConfigure.setLogEnabled(AppUtils.isAppDebug(applicationContext));

        // With auto update off, fetched values take effect only through the explicit
        // activeFetchConfig call in the listener below.
        UMRemoteConfig.getInstance().setConfigSettings(new RemoteConfigSettings.Builder()
                .setAutoUpdateModeEnabled(false)
                .build());
        UMConfigure.preInit(applicationContext, Config.UMENG_APP_KEY, "bytedance_gromore");

        //自动页面统计
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public static void init(Context applicationContext) {
        LogUtils.d("Umeng init");

        if (init.getAndSet(true)) {
            return;
        }

        UMConfigure.init(applicationContext, Config.UMENG_APP_KEY, "bytedance_gromore", UMConfigure.DEVICE_TYPE_PHONE, null);

        // Fetch, then activate: onFetchComplete activates the fetched values, and onActiveComplete
        // reads them.
        UMRemoteConfig.getInstance().setOnNewConfigfecthed(new OnConfigStatusChangedListener() {
            @Override
            public void onFetchComplete() {
                UMRemoteConfig.getInstance().activeFetchConfig();
            }

            @Override
            public void onActiveComplete() {
                try {
                    // Keys carry the version code; a version code of 1 gives ITL_CD_1_ followed by
                    // the channel string.
                    String itlCdKey = "ITL_CD_" + AppUtils.getAppVersionCode() + "_" + "bytedance_gromore";
                    String itlCdValue = UMRemoteConfig.getInstance().getConfigValue(itlCdKey);
                    // A missing key falls back to AdConstants' local interval. A non-numeric value
                    // throws NumberFormatException, which is caught below, and the stored ITL_CD
                    // stays unchanged.
                    int itlCd = Integer.parseInt(null == itlCdValue ? String.valueOf(AdConstants.getLocalItlInterval()) : itlCdValue);
                    LogUtils.d("itlCd: " + itlCd);
                    SPUtils.put("ITL_CD", itlCd);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    String ntvCdKey = "NTV_CD_" + AppUtils.getAppVersionCode() + "_" + "bytedance_gromore";
                    String ntvCdValue = UMRemoteConfig.getInstance().getConfigValue(ntvCdKey);
                    // Same fallback and failure handling as the interval above, applied to NTV_CD.
                    int ntvCd = Integer.parseInt(null == ntvCdValue ? String.valueOf(AdConstants.getLocalNtvInterval()) : ntvCdValue);
                    LogUtils.d("ntvCd: " + ntvCd);
                    SPUtils.put("NTV_CD", ntvCd);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    String kaipingKeyKey = "kaiping_key" + "_" + AppUtils.getAppVersionCode() + "_" + "bytedance_gromore";
                    String kaipingKeyValue = UMRemoteConfig.getInstance().getConfigValue(kaipingKeyKey);
                    // A missing key gives false, and Boolean.parseBoolean returns true only for
                    // "true" in any case, so any other text is also stored as false.
                    boolean kaipingKey = Boolean.parseBoolean(null == kaipingKeyValue ? Boolean.FALSE.toString() : kaipingKeyValue);
                    SPUtils.put("kaiping_key", kaipingKey);
                    LogUtils.d("kaipingKey: " + kaipingKey);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    String authKey = "AUTH_" + AppUtils.getAppVersionCode() + "_" + "bytedance_gromore";
                    String authValue = UMRemoteConfig.getInstance().getConfigValue(authKey);
                    // There is no fallback for a missing value here, so the constructor throws
                    // inside the try and no auth fields are written.
                    JSONObject jsonObject = new JSONObject(authValue);
                    // AUTH_CITY is required: getJSONArray throws if it is absent or not an array.
                    // Its text is what gets stored. The two flags are optional and default to
                    // false.
                    String authCity = jsonObject.getJSONArray("AUTH_CITY").toString();
                    boolean showAntiAddictionTips = jsonObject.optBoolean("SHOW_ANTI_ADDICTION_TIPS", false);
                    boolean showSkipAuth = jsonObject.optBoolean("SHOW_SKIP_AUTH");
                    LogUtils.d("authCity: " + authCity + ", showAntiAddictionTips: " + showAntiAddictionTips + ", showSkipAuth: " + showSkipAuth);

                    // All three puts come after the parsing, so a failure anywhere above writes
                    // none of them.
                    SPUtils.put("AUTH_CITY", authCity);
                    SPUtils.put("SHOW_ANTI_ADDICTION_TIPS", showAntiAddictionTips);
                    SPUtils.put("SHOW_SKIP_AUTH", showSkipAuth);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    String shieldedAreaKey = "shielded_area" + "_" + AppUtils.getAppVersionCode() + "_" + "bytedance_gromore";
                    String shieldedAreaValue = UMRemoteConfig.getInstance().getConfigValue(shieldedAreaKey);
                    // Parsing and then serializing again checks that the value is a JSON array and
                    // stores its normalized text. A missing or invalid value stores nothing.
                    String shieldedAreaJsonArray = (new JSONArray(shieldedAreaValue)).toString();
                    LogUtils.d("shieldedArea: " + shieldedAreaJsonArray);

                    SPUtils.put("shielded_area", shieldedAreaJsonArray);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
