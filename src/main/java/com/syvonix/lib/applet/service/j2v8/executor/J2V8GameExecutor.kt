/*
 * Runs a J2V8 runtime on the game canvas view's event queue instead of on a thread of its own. The
 * constructor loads the native library. start() registers a surface lifecycle callback on the
 * canvas view obtained through AppletViewRegistry, and the first surface creation builds the
 * runtime, binds it to the view, reports it through onV8Created and removes the callback. post()
 * forwards tasks to the view through RunnableWrapper. shutdown() does nothing, so this class never
 * releases the runtime.
 */
package com.syvonix.lib.applet.service.j2v8.executor

import android.annotation.SuppressLint
import com.eclipsesource.v8.V8
import com.syvonix.lib.applet.graphics.surface.CameraSurfaceView
import com.syvonix.lib.applet.canvas.v8.V8WebCanvasView
import com.syvonix.lib.applet.main.AppletViewRegistry
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.CpuUtils
import com.syvonix.lib.applet.utils.StorageUtil

@SuppressLint("UnsafeDynamicallyLoadedCode")
abstract class J2V8GameExecutor(
    private val activity: FinAppHomeActivity
) : J2V8Executor {

    private lateinit var v8runtime: V8

    /**
     * A getter, so every access looks the registry up again for this activity.
     */
    private val registry: AppletViewRegistry
        get() = AppletViewRegistry.Companion.get(activity)

    init {
        try {
            System.load(StorageUtil.getJ2V8LibPath(activity.applicationContext, CpuUtils.getCPUArch()))
        } catch (e: Throwable) {
            FLog.e(TAG, "load j2v8 so failed", e)
        }
        FLog.d(TAG, "J2V8GameExecutor init --->")
    }

    override fun shutdown() {
    }

    private fun runOnGameThread(l: (V8WebCanvasView) -> Unit) {
        registry.runOnCanvasView(l)
    }

    override fun post(task: Runnable) {
        runOnGameThread(RunnableWrapper(task))
    }

    override fun start() {
        runOnGameThread {
            it.addCallback2(object: CameraSurfaceView.LifecycleCallback {
                override fun onSurfaceDestroyed()  =
                    FLog.d(TAG, "onSurfaceDestroyed")

                override fun onResume() =
                    FLog.d(TAG, "onThreadDestroyed")


                // The runtime is created once, on the first surface creation
                override fun onSurfaceCreated() {
                    // A second start() adds another callback, and this check keeps that callback
                    // from creating a second runtime.
                    if (!::v8runtime.isInitialized) {
                        v8runtime = V8.createV8RuntimeForSyvonix(null, StorageUtil.getJ2V8LibPath(activity.applicationContext, CpuUtils.getCPUArch()))
                        it.bindToV8(v8runtime)
                        // onV8Created runs only after bindToV8, so the runtime is already attached
                        // to the view when subclasses get it.
                        onV8Created(v8runtime)
                        it.removeCallback(this)
                    }
                }

                override fun onPause() =
                    FLog.d(TAG, "onThreadCreated")


            })
        }
    }

    /**
     * Adapts a Runnable to the view lambda so post() can reuse runOnGameThread; each task is
     * handed to the view's queueEvent.
     */
    private class RunnableWrapper(private val task: Runnable) : (V8WebCanvasView) -> Unit {
        override fun invoke(view: V8WebCanvasView) = view.queueEvent(task)
    }

    companion object {

        private const val TAG = "J2V8GameExecutor"

    }

}
