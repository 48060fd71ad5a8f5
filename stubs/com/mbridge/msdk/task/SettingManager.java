// Stand-in for the Mintegral ad SDK (com.mbridge.msdk): the settings the server sent, kept as JSON in the
// shared preferences "mbridge_setting" under the app's or placement's id, and the default setting.
package com.mbridge.msdk.task;

import android.content.Context;

import com.mbridge.msdk.foundation.controller.SDKController;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingManager {
    private static final SettingManager INSTANCE = new SettingManager();
    private final Setting defaultSetting = new Setting(new JSONObject());

    public static SettingManager getInstance() {
        return INSTANCE;
    }

    /**
     * @return the stored setting of the id, null when none (or unreadable).
     */
    public Setting getSetting(String id) {
        String json = SDKController.getInstance().getContext()
                .getSharedPreferences("mbridge_setting", Context.MODE_PRIVATE).getString(id, null);
        try {
            return json == null ? null : new Setting(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }

    public Setting getDefaultSetting() {
        return defaultSetting;
    }
}
