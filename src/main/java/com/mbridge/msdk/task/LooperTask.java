/*
 * Gives the running thread a Looper and starts LooperService, then blocks in Looper.loop, so run
 * does not return while the loop runs. Looper.prepare throws if the thread already has a Looper.
 */
package com.mbridge.msdk.task;

import android.os.Looper;

import com.mbridge.msdk.task.looper.LooperService;

/**
 * active the looper
 */
final class LooperTask implements Runnable {
    LooperTask(TaskStarter.Launcher launcher) {
    }

    @Override
    public final void run() {
        Looper.prepare();
        LooperService.getInstance().start();
        Looper.loop();
    }
}
