/*
 * Posts one task to the main looper after a delay; each start call posts it again, so two starts
 * run it twice.
 */
package com.bytedance.sdk.openadsdk.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs its task once on the main thread after a delay.
 */
public class DelayTimer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable task;

    public DelayTimer(Runnable task) {
        this.task = task;
    }

    public void start(long ms) {
        handler.postDelayed(task, ms);
    }
}
