/*
 * Feeds remote config to the Umeng SDK as if fetched, then checks what ends up in the preferences.
 * Keys carry a _1_bytedance_gromore suffix that is dropped when stored. The AUTH value is a JSON
 * object split into three separate preferences. A malformed AUTH value leaves the earlier AUTH
 * preferences in place, while other keys in the same fetch still update.
 */
package com.gallavik;

import static org.junit.Assert.*;

import com.gallavik.utils.SPUtils;
import com.umeng.cconfig.UMRemoteConfig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    /** What Umeng's server would send, handed to the SDK as its network layer does. */
    private static void fetch(String... keyValues) throws Exception {
        // Arguments must come in key, value pairs; each pair becomes one k/v object in the cc
        // array.
        JSONArray cc = new JSONArray();
        for (int i = 0; i < keyValues.length; i += 2) {
            cc.put(new JSONObject().put("k", keyValues[i]).put("v", keyValues[i + 1]));
        }
        // Message code 1 with a ts stamp delivers the reply as the network layer does,
        // activeFetchConfig makes the fetched values active, and idle runs whatever the app posted
        // to the main thread.
        UMRemoteConfig.getInstance().handlerMessage(1, new JSONObject().put("cc", cc.toString())
                .put("ts", String.valueOf(System.currentTimeMillis())).toString(), null);
        UMRemoteConfig.getInstance().activeFetchConfig();
        App.idle();
    }

    @Test
    public void remoteValuesLandInThePreferencesAndAMalformedAuthValueLeavesTheRest() throws Exception {
        App.startGame();
        fetch("ITL_CD_1_bytedance_gromore", "12", "NTV_CD_1_bytedance_gromore", "7",
                "kaiping_key_1_bytedance_gromore", "true",
                "AUTH_1_bytedance_gromore", "{\"AUTH_CITY\":[\"北京\"],\"SHOW_ANTI_ADDICTION_TIPS\":true,\"SHOW_SKIP_AUTH\":true}",
                "shielded_area_1_bytedance_gromore", "[\"上海\"]");
        assertEquals(12, SPUtils.getInt("ITL_CD", 0));
        assertEquals(7, SPUtils.getInt("NTV_CD", 0));
        assertTrue(SPUtils.getBoolean("kaiping_key", false));
        assertEquals("[\"北京\"]", SPUtils.getString("AUTH_CITY", ""));
        assertTrue(SPUtils.getBoolean("SHOW_ANTI_ADDICTION_TIPS", false));
        assertTrue(SPUtils.getBoolean("SHOW_SKIP_AUTH", false));
        assertEquals("[\"上海\"]", SPUtils.getString("shielded_area", ""));

        fetch("ITL_CD_1_bytedance_gromore", "3", "AUTH_1_bytedance_gromore", "not json",
                "shielded_area_1_bytedance_gromore", "[\"广州\"]");
        assertEquals(3, SPUtils.getInt("ITL_CD", 0));
        assertEquals("[\"北京\"]", SPUtils.getString("AUTH_CITY", ""));
        assertEquals("[\"广州\"]", SPUtils.getString("shielded_area", ""));
    }
}
