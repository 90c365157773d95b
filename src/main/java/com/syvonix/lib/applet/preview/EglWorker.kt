/*
 * Owns one EGL display, window surface and GLES 2 context tied to a dedicated handler thread.
 * start launches the thread and queues EGL setup ahead of any other work, post runs tasks on that
 * thread only while running, and stop quits the looper, after which the thread itself runs onQuit
 * and then tears EGL down. Subclasses put GL work in posted tasks and GL cleanup in onQuit.
 */
package com.syvonix.lib.applet.preview

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.Surface

/**
 * 提供独立EGL环境, 独立线程的基础实现
 */
open class EglWorker(private val source: Surface, private val sharedContext: EGLContext? = null) {

    @Volatile
    private var frameDirty = false
    @Volatile
    private var running = false

    val isRunning: Boolean get() = running

    private var eglSurface: EGLSurface? = null
    var eglContext: EGLContext? = null
        private set

    private val glThread: HandlerThread by lazy {
        // 创建独立的线程, 线程退出时释放EGL环境
        object : HandlerThread("GL-${this@EglWorker.hashCode()}") {
            /**
             * super.run returns only once the looper quits, so cleanup runs on this thread with
             * the context current, and onQuit comes before destroyEgl so subclasses can still
             * delete GL objects.
             */
            override fun run() {
                super.run()
                onQuit()
                destroyEgl()
            }
        }
    }
    private val glHandler by lazy { Handler(glThread.looper) }
    private val display: EGLDisplay by lazy { EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY) }

    /**
     * Tasks are dropped before start or after stop; the second check on the GL thread covers a
     * stop that happens while the task waits in the queue.
     */
    fun post(task: EglWorker.() -> Unit) {
        if (!running) return
        glHandler.post {
            if (!isRunning) return@post
            task()
        }
    }

    open fun start() {
        glThread.start()
        // initEgl is queued before running becomes true, so any task posted afterwards runs after
        // the context exists.
        glHandler.post { initEgl() }
        running = true
    }

    open fun stop() {
        // Quitting the looper discards tasks still queued and lets the thread's run method go on
        // to cleanup.
        glThread.quit()
        running = false
    }

    open fun onQuit() {}

    /**
     * 将当前帧提交到Surface, 只能在GL线程中调用
     */
    fun swapBuffers() {
        check(Looper.myLooper() == glThread.looper) { "Must call in Thread ${glThread.name}" }
        if (!running) return
        EGL14.eglSwapBuffers(display, eglSurface)
    }

    private val flushRunnable = Runnable {
        frameDirty = false
        EGL14.eglSwapBuffers(display, eglSurface)
    }

    private fun initEgl() {
        val version = IntArray(2)
        EGL14.eglInitialize(display, version, 0, version, 1)
        val config: EGLConfig?
        // 配置缓冲信息
        val attribList = intArrayOf(
            EGL14.EGL_RED_SIZE, 8,
            EGL14.EGL_GREEN_SIZE, 8,
            EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_ALPHA_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGL14.EGL_NONE, 0,
            EGL14.EGL_NONE
        )
        val configs = arrayOfNulls<EGLConfig>(1)
        val numConfigs = IntArray(1)
        // Only one matching config is requested; it is used for both the window surface and the
        // context.
        EGL14.eglChooseConfig(
            display, attribList, 0, configs,
            0, configs.size, numConfigs, 0
        )
        config = configs[0]

        val surfaceAttribs = intArrayOf(EGL14.EGL_NONE)
        eglSurface = EGL14.eglCreateWindowSurface(display, config, source, surfaceAttribs, 0)

        val ctxAttribs = intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE)
        // Passing sharedContext lets textures created in one context be drawn in the other.
        eglContext =
                EGL14.eglCreateContext(display, config, sharedContext ?: EGL14.EGL_NO_CONTEXT, ctxAttribs, 0)

        EGL14.eglMakeCurrent(display, eglSurface, eglSurface, eglContext)
    }

    private fun destroyEgl() {
        EGL14.eglDestroySurface(display, eglSurface)
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
        EGL14.eglDestroyContext(display, eglContext)
        EGL14.eglTerminate(display)
    }
}
