// Stand-in for the Mintegral ad SDK (com.mbridge.msdk): starts the SDK once; its Launcher runs ControllerInitTask
// and LooperTask, each on a thread of its own.
package com.mbridge.msdk.task;

import android.content.Context;

import com.mbridge.msdk.foundation.controller.SDKController;

public final class TaskStarter {
    private static boolean started;

    public static synchronized void start(Context context, String appId) {
        if (started) {
            return;
        }
        started = true;
        SDKController.getInstance().setup(context.getApplicationContext(), appId);
        Launcher launcher = new Launcher();
        launcher.launch(new ControllerInitTask(launcher));
        launcher.launch(new LooperTask(launcher));
    }

    static final class Launcher {
        void launch(Runnable task) {
            Thread thread = new Thread(task, "mbridge-" + task.getClass().getSimpleName());
            thread.setDaemon(true);
            thread.start();
        }
    }
}
