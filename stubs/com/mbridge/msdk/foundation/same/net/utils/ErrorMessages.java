// Stand-in for the Mintegral ad SDK (com.mbridge.msdk): the message of a request's error code.
package com.mbridge.msdk.foundation.same.net.utils;

import com.mbridge.msdk.foundation.same.net.error.NetError;

public final class ErrorMessages {
    public static String getMessage(int code) {
        return code == NetError.NO_SERVER ? "No ad server is configured" : "Unknown error " + code;
    }
}
