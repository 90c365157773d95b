/*
 * Runs a J2V8 runtime on its own "V8-Async" HandlerThread. Once the thread starts,
 * onLooperPrepared loads the native library for the CPU arch, creates the runtime on that thread
 * and passes it to onV8Created. post() queues tasks on the same looper, so all runtime work stays
 * on one thread. shutdown() drops pending tasks, queues the runtime release and then quits the
 * looper.
 */
package com.syvonix.lib.applet.service.j2v8.executor

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import com.eclipsesource.v8.V8
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.CpuUtils
import com.syvonix.lib.applet.utils.StorageUtil

abstract class J2V8AndroidExecutor(
    private val context: Context
) : HandlerThread("V8-Async"), J2V8Executor {

    private val handler by lazy { Handler(looper) }
    private lateinit var v8: V8

    override fun shutdown() {
        handler.removeCallbacksAndMessages(null)
        // The release is posted rather than called directly so it runs on the thread that created
        // the runtime; quitSafely still lets this already-queued message run.
        handler.post(object : Runnable {
            override fun run() {
                v8.release(false)
            }
        })
        quitSafely()
    }

    override fun post(task: Runnable) {
        handler.post(task)
    }

    @SuppressLint("UnsafeDynamicallyLoadedCode")
    override fun onLooperPrepared() {
        super.onLooperPrepared()
        try {
            System.load(StorageUtil.getJ2V8LibPath(context.applicationContext, CpuUtils.getCPUArch()))
        } catch (e: Throwable) {
            FLog.e(TAG, "load j2v8 so failed", e)
        }
        v8 = V8.createV8RuntimeForSyvonix(null, StorageUtil.getJ2V8LibPath(context.applicationContext, CpuUtils.getCPUArch()))
        onV8Created(v8)
    }

    companion object {
        private const val TAG = "J2V8AndroidExecutor"
    }

}
