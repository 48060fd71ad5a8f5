// Stand-in for the Mintegral ad SDK (com.mbridge.msdk): runs its tasks on a shared pool of background threads;
// a task that fails is logged.
package com.mbridge.msdk.foundation.same.executor;

import android.content.Context;

import com.mbridge.msdk.foundation.tools.ExceptionLogger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutor {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "mbridge-task");
        thread.setDaemon(true);
        return thread;
    });

    public TaskExecutor(Context context) {
    }

    public void execute(Runnable task) {
        POOL.execute(() -> {
            try {
                task.run();
            } catch (Throwable e) {
                ExceptionLogger.log("TaskExecutor", e.getMessage(), e);
            }
        });
    }
}
