/*
 * Runs work away from the main thread and hands the outcome back to it. Runnables can be posted to
 * the main looper with a delay. A Task's background step can repeat at a fixed rate on one shared
 * scheduled thread, and each run's result or thrown error goes to onSuccess or onFail on the main
 * thread.
 */
package com.gallavik.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {

    /**
     * One worker thread serves every fixed-rate task, so their runs happen one after another and
     * never at the same time.
     */
    private static final ScheduledExecutorService SINGLE_POOL = Executors.newSingleThreadScheduledExecutor();

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    /**
     * 在单个线程上定时执行任务，结果交给主线程
     */
    public static <T> void executeBySingleAtFixRate(Task<T> task, long initialDelay, long period, TimeUnit unit) {
        Handler handler = new Handler(Looper.getMainLooper());
        SINGLE_POOL.scheduleAtFixedRate(() -> {
            // Catching Throwable keeps the schedule going, because a run that threw out of
            // scheduleAtFixedRate would stop all later runs.
            try {
                T result = task.doInBackground();
                handler.post(() -> task.onSuccess(result));
            } catch (Throwable t) {
                handler.post(() -> task.onFail(t));
            }
        }, initialDelay, period, unit);
    }

    public interface Task<T> {
        T doInBackground() throws Throwable;

        void onSuccess(T result);

        void onCancel();

        void onFail(Throwable t);
    }
}
