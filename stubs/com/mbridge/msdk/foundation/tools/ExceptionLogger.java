// Stand-in for the Mintegral ad SDK (com.mbridge.msdk): logs the exceptions the SDK catches.
package com.mbridge.msdk.foundation.tools;

import android.util.Log;

public final class ExceptionLogger {
    public static void log(String tag, String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
    }
}
