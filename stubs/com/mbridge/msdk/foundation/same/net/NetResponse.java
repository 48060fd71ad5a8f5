// Stand-in for the Mintegral ad SDK (com.mbridge.msdk): a request's answer: its parsed result and HTTP headers.
package com.mbridge.msdk.foundation.same.net;

import com.mbridge.msdk.foundation.same.net.http.HttpHeader;

import java.util.ArrayList;
import java.util.List;

public final class NetResponse<T> {
    public final T result;
    public final Network networkResponse = new Network();

    public NetResponse(T result) {
        this.result = result;
    }

    public static final class Network {
        public final List<HttpHeader> headers = new ArrayList<>();
    }
}
