// Stand-in for the Mintegral ad SDK (com.mbridge.msdk): its HTTP client. No ad server is configured: a request
// is answered through its listener with NetError.NO_SERVER, or by the Server set here (none reaches a network).
package com.mbridge.msdk.foundation.same.net;

import com.mbridge.msdk.foundation.same.net.error.NetError;

import org.json.JSONObject;

public final class NetClient {
    public interface Server {
        JSONObject answer(String path);
    }

    public static volatile Server server;

    public static void get(String path, ResponseListener<JSONObject> listener) {
        listener.onStart();
        Server current = server;
        if (current == null) {
            listener.handleError(new NetError(NetError.NO_SERVER));
        } else {
            listener.handleResponse(new NetResponse<>(current.answer(path)));
        }
    }
}
