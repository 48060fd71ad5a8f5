// Stand-in for the Mintegral ad SDK (com.mbridge.msdk): loads the setting (SettingLoadTask, answered through
// ResultHandler on the main thread), then runs the init check (InitCheckTask) and keeps the campaigns it brings.
package com.mbridge.msdk.loop;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.foundation.controller.SDKController;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.executor.TaskExecutor;
import com.mbridge.msdk.foundation.tools.LogTool;
import com.mbridge.msdk.task.Setting;

public class InitController {
    static final int TYPE_INIT = 1;

    final Context context;
    private final Handler resultHandler;
    Setting setting;

    InitController(Context context) {
        this.context = context;
        resultHandler = new ResultHandler(this, Looper.getMainLooper());
    }

    public static void start(Context context, String appId) {
        new SettingLoadTask(new InitController(context), appId, TYPE_INIT).run();
    }

    static Handler getResultHandler(InitController owner) {
        return owner.resultHandler;
    }

    void updateSetting(Setting setting) {
        this.setting = setting;
    }

    static void onSettingLoaded(InitController owner, int type, String placementId) {
        owner.settingLoaded(type, placementId);
    }

    void settingLoaded(int type, String placementId) {
        if (type == TYPE_INIT) {
            new TaskExecutor(context).execute(new InitCheckTask(this, context));
        }
    }

    void onCampaignLoaded(CampaignEx campaign, String requestId) {
        SDKController.getInstance().getIds().add(campaign.getId());
    }

    static void requestFallback(InitController owner, Context context, Setting setting) {
        owner.fallback(context, setting);
    }

    // the stand-in has no other source of campaigns to fall back on
    void fallback(Context context, Setting setting) {
        LogTool.d("InitController", "the init check asked for the fallback");
    }
}
