/*
 * Runs the start-up campaign check. It reads the app's setting, or the default when none is found,
 * and only when the init-check switch is 1 runs a LoopCampaignLoadTask on a TaskExecutor. The
 * callback hands the first returned campaign to the owner, ignores failures and asks
 * InitController for its fallback on a skipped response.
 */
package com.mbridge.msdk.loop;

import android.content.Context;

import com.mbridge.msdk.foundation.controller.SDKController;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.executor.TaskExecutor;
import com.mbridge.msdk.loop.callback.LoopCampaignCallback;
import com.mbridge.msdk.task.Setting;
import com.mbridge.msdk.task.SettingManager;

import java.util.List;

final class InitCheckTask implements Runnable {

    final InitController owner;

    final Context context;

    InitCheckTask(InitController owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void run() {
        String appId = SDKController.getInstance().getAppId();
        Setting setting = SettingManager.getInstance().getSetting(appId);

        if (setting == null) {
            setting = SettingManager.getInstance().getDefaultSetting();
        }

        if (setting.getInitCheckSwitch() == 1) {

            LoopCampaignLoader loader = LoopCampaignLoader.getInstance();

            // setting is reassigned above, so the anonymous callback needs this final copy to
            // capture it.
            final Setting finalSetting = setting;
            LoopCampaignCallback callback = new LoopCampaignCallback() {

                @Override
                public final void onSuccess(List<CampaignEx> list) {
                    // A null or empty list leaves the owner uninformed.
                    if (list != null && list.size() > 0) {
                        owner.onCampaignLoaded(list.get(0), null);
                    }
                }

                @Override
                public final void onFailure(int errorCode, String msg) {

                }

                @Override
                public final void onSkipped() {
                    InitController.requestFallback(owner, context, finalSetting);
                }
            };

            LoopCampaignLoadTask loadTask = new LoopCampaignLoadTask(loader, context, callback,
                    LoopCampaignLoader.requestType);
            new TaskExecutor(context).execute(loadTask);
        }
    }

}
