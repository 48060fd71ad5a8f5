// Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk): loads succeed, shows play through.
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.task.TaskStarter;

import java.util.ArrayList;
import java.util.List;

public class GMMediationAdSdk {

    private static volatile boolean configLoaded;
    private static final List<GMSettingConfigCallback> callbacks = new ArrayList<>();

    public static void initialize(Context context, GMAdConfig config) {
        // mediation starts its networks
        TaskStarter.start(context.getApplicationContext(), config.appId);
        // Config loading here always succeeds one main-looper turn later with nothing fetched,
        // unlike the real SDK.
        new Handler(Looper.getMainLooper()).post(() -> {
            configLoaded = true;
            List<GMSettingConfigCallback> pending = new ArrayList<>(callbacks);
            callbacks.clear();
            for (GMSettingConfigCallback callback : pending) {
                callback.configLoad();
            }
        });
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        callbacks.add(callback);
    }
}
