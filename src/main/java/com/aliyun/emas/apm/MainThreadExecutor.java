/*
 * Runs each submitted task on the Android main thread by posting it to one shared Handler bound to
 * the main Looper.
 */
package com.aliyun.emas.apm;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public enum MainThreadExecutor implements Executor {
    INSTANCE;
    public static final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
