// Stand-in for the Mintegral ad SDK (com.mbridge.msdk): the controller, holding the app's context and id and
// the ids of the campaigns loaded so far; init() loads the settings and runs the init check.
package com.mbridge.msdk.foundation.controller;

import android.content.Context;

import com.mbridge.msdk.foundation.tools.ExceptionLogger;
import com.mbridge.msdk.loop.InitController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SDKController {
    private static final SDKController INSTANCE = new SDKController();
    private final List<Long> ids = new CopyOnWriteArrayList<>();
    private volatile Context context;
    private volatile String appId;

    public static SDKController getInstance() {
        return INSTANCE;
    }

    public void setup(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    public List<Long> getIds() {
        return ids;
    }

    public static void init() {
        try {
            InitController.start(INSTANCE.context, INSTANCE.appId);
        } catch (Throwable e) {
            ExceptionLogger.log("SDKController", e.getMessage(), e);
        }
    }
}
