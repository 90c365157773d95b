package com.syvonix.lib.applet.render

/** A thread that runs posted work in order: the one a surface view renders on. */
interface RenderExecutor {

    fun isRunning(): Boolean

    fun start()

    /** Ends the thread; work still queued is dropped. */
    fun stop()

    fun post(r: Runnable)

    fun cancel(r: Runnable)

    /** Runs r at once when already on the thread, else posts it. */
    fun execute(r: Runnable)
}
