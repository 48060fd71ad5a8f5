// Stand-in for the Mintegral ad SDK (com.mbridge.msdk): sends the init check's campaign request through the
// network stand-in; a LoopCampaignRequest takes the answer to the callback.
package com.mbridge.msdk.loop;

import android.content.Context;

import com.mbridge.msdk.foundation.controller.SDKController;
import com.mbridge.msdk.foundation.same.net.NetClient;
import com.mbridge.msdk.loop.callback.LoopCampaignCallback;

final class LoopCampaignLoadTask implements Runnable {
    final LoopCampaignLoader loader;
    final Context context;
    final LoopCampaignCallback callback;
    private final int type;

    LoopCampaignLoadTask(LoopCampaignLoader loader, Context context, LoopCampaignCallback callback, int type) {
        this.loader = loader;
        this.context = context;
        this.callback = callback;
        this.type = type;
    }

    @Override
    public void run() {
        NetClient.get("/openapi/ad/v3?app_id=" + SDKController.getInstance().getAppId() + "&ad_type=" + type,
                new LoopCampaignRequest(this));
    }
}
