// Stand-in for the Mintegral ad SDK (com.mbridge.msdk): an app's or placement's setting, parsed from its JSON;
// the init check is on ("init_check": 1) unless the setting turns it off.
package com.mbridge.msdk.task;

import org.json.JSONObject;

public final class Setting {
    private final int initCheckSwitch;

    Setting(JSONObject json) {
        initCheckSwitch = json.optInt("init_check", 1);
    }

    public int getInitCheckSwitch() {
        return initCheckSwitch;
    }
}
