// Stand-in for the Mintegral ad SDK (com.mbridge.msdk): the listener a request answers through.
package com.mbridge.msdk.foundation.same.net;

import com.mbridge.msdk.foundation.same.net.error.NetError;

public abstract class ResponseListener<T> {
    public void onStart() {
    }

    public abstract void handleResponse(NetResponse<T> response);

    public abstract void handleError(NetError error);

    // the stand-in keeps no request statistics
    public void recordResponseTime(long time) {
    }

    public void recordResultCount(int count) {
    }
}
