// Stand-in for the Mintegral ad SDK (com.mbridge.msdk): its request log, over android.util.Log.
package com.mbridge.msdk.foundation.tools;

import android.util.Log;

public final class LogTool {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
