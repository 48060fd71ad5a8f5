/*
 * Initializes the SDK controller when run; the launcher argument is not kept.
 */
package com.mbridge.msdk.task;

import com.mbridge.msdk.foundation.controller.SDKController;

/**
 * init the controller
 */
final class ControllerInitTask implements Runnable {
    ControllerInitTask(TaskStarter.Launcher launcher) {
    }

    @Override
    public final void run() {
        SDKController.init();
    }
}
