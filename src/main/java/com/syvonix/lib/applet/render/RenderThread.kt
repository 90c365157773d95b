/*
 * Runs work on one dedicated looper thread through RenderExecutor. start must precede post, cancel
 * and execute, because the lazy handler takes the thread's looper on first use.
 */
package com.syvonix.lib.applet.render

import android.os.Handler
import android.os.HandlerThread

open class RenderThread : RenderExecutor {

    companion object {

        // 绘制线程
        const val RENDERING_THREAD_NAME = "Rendering"

    }

    private var running = false

    private val thread = object : HandlerThread(RENDERING_THREAD_NAME) {
        override fun onLooperPrepared() {
            super.onLooperPrepared()

            // Runs on the render thread once its looper is ready.
            onStarted()
        }
    }

    private val handler by lazy {
        Handler(thread.looper)
    }

    override fun isRunning(): Boolean {
        return running
    }

    open fun onStarted() {}

    open fun onStopped() {}

    override fun start() {
        thread.start()
        running = true
    }

    override fun stop() {
        // quit discards messages still queued; onStopped then runs on the thread that called stop.
        thread.quit()
        running = false
        onStopped()
    }

    override fun post(r: Runnable) {
        handler.post(r)
    }

    override fun cancel(r: Runnable) {
        handler.removeCallbacks(r)
    }

    override fun execute(r: Runnable) {
        if (isCurrentThread()) {
            // Running inline means this task completes before anything already queued.
            r.run()
        } else {
            post(r)
        }
    }

    open fun isCurrentThread(): Boolean {
        return Thread.currentThread() == thread
    }

}
