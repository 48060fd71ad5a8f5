/*
 * Looks up the setting for a placement, falls back to the default and stores it on the owner. It
 * then posts message 10000 so InitController.onSettingLoaded runs on the result handler's looper.
 */
package com.mbridge.msdk.loop;

import android.os.Message;

import com.mbridge.msdk.task.Setting;
import com.mbridge.msdk.task.SettingManager;

final class SettingLoadTask implements Runnable {

    final String placementId;

    final int type;

    final InitController owner;

    SettingLoadTask(InitController owner, String placementId, int type) {
        this.owner = owner;
        this.placementId = placementId;
        this.type = type;
    }

    @Override
    public final void run() {

        Setting setting = null;

        // A null placement id skips the lookup and goes straight to the default.
        if (placementId != null) {
            setting = SettingManager.getInstance().getSetting(placementId);
        }

        if (setting == null) {
            setting = SettingManager.getInstance().getDefaultSetting();
        }
        // The setting is stored before the message is sent, so the handler sees the updated value.
        owner.updateSetting(setting);

        Message msg = Message.obtain();
        msg.what = 10000;
        msg.arg1 = type;
        msg.obj = placementId;
        InitController.getResultHandler(owner).sendMessage(msg);
    }

}
