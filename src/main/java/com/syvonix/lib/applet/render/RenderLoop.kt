package com.syvonix.lib.applet.render

import android.view.SurfaceHolder

/**
 * The render loop of a surface view, on its own [RenderThread]: runs the view's tasks and, while
 * the surface exists and the view is not paused, its frames ([requestRender]). In
 * [RENDERMODE_CONTINUOUSLY] each frame queues the next one behind the pending tasks; in
 * [RENDERMODE_WHEN_DIRTY] a frame runs once when the surface changes or the loop resumes.
 * The thread starts on attach (or on the first task) and ends on detach.
 */
open class RenderLoop : SurfaceHolder.Callback {

    companion object {
        const val RENDERMODE_WHEN_DIRTY = 0
        const val RENDERMODE_CONTINUOUSLY = 1
    }

    private var executor: RenderExecutor? = null

    @Volatile
    private var renderMode = RENDERMODE_CONTINUOUSLY

    @Volatile
    private var hasSurface = false

    @Volatile
    private var paused = false

    private val frame = object : Runnable {
        override fun run() {
            if (!hasSurface || paused) return
            requestRender()
            if (renderMode == RENDERMODE_CONTINUOUSLY) {
                postTask(this)
            }
        }
    }

    @Synchronized
    private fun executor(): RenderExecutor =
        executor?.takeIf { it.isRunning() } ?: RenderThread().also {
            it.start()
            executor = it
        }

    fun onAttach() {
        executor()
    }

    @Synchronized
    fun onDetach() {
        executor?.stop()
        executor = null
    }

    fun postTask(task: Runnable) {
        executor().post(task)
    }

    /** Runs event on the render thread, after the work already queued. */
    fun queueEvent(event: Runnable) {
        postTask(event)
    }

    fun setRenderMode(renderMode: Int) {
        this.renderMode = renderMode
        scheduleFrame()
    }

    /** Draws one frame, on the render thread. */
    open fun requestRender() {}

    open fun onResume() {
        paused = false
        scheduleFrame()
    }

    open fun onPause() {
        paused = true
    }

    private fun scheduleFrame() {
        executor().cancel(frame)
        postTask(frame)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        hasSurface = true
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        scheduleFrame()
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        hasSurface = false
        executor?.cancel(frame)
    }
}
