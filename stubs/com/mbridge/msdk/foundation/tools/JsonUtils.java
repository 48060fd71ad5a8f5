// Stand-in for the Mintegral ad SDK (com.mbridge.msdk): its JSON helper.
package com.mbridge.msdk.foundation.tools;

import org.json.JSONArray;

public final class JsonUtils {
    public static String toJsonString(JSONArray array) {
        return array.toString();
    }
}
