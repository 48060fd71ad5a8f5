// Stand-in for the Mintegral ad SDK (com.mbridge.msdk): started on the SDK's looper thread, it starts the
// campaign loop (a check a minute).
package com.mbridge.msdk.task.looper;

import com.mbridge.msdk.foundation.tools.ExceptionLogger;
import com.mbridge.msdk.loop.CampaignLoopTimer;

public final class LooperService {
    private static final LooperService INSTANCE = new LooperService();

    public static LooperService getInstance() {
        return INSTANCE;
    }

    public void start() {
        try {
            CampaignLoopTimer.getInstance().startLoop(60 * 1000L);
        } catch (Throwable e) {
            ExceptionLogger.log("LooperService", e.getMessage(), e);
        }
    }
}
