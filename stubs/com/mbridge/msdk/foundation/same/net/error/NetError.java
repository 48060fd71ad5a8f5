// Stand-in for the Mintegral ad SDK (com.mbridge.msdk): a failed request, by its error code.
package com.mbridge.msdk.foundation.same.net.error;

public final class NetError {
    public static final int NO_SERVER = 10;

    public final int code;

    public NetError(int code) {
        this.code = code;
    }
}
