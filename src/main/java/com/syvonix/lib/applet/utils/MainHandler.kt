package com.syvonix.lib.applet.utils

import android.os.Handler
import android.os.Looper

/**
 * The one handler on the main thread that the applet runtime posts its work to.
 */
object MainHandler {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun get(): Handler = mainHandler

    @JvmStatic
    fun getHandler(): Handler = mainHandler

    val instance: Handler
        get() = mainHandler

    @JvmStatic
    fun handler(): Handler = mainHandler

    /** Runs block now when on the main thread, else posts it there. */
    @JvmStatic
    fun runOnUiThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    @JvmStatic
    fun post(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    /** Whether the main thread has its looper, so work can be posted to it. */
    @JvmStatic
    fun isReady(): Boolean = Looper.getMainLooper() != null

    /** Runs at once when called on the main thread, else posts. */
    @JvmStatic
    fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }
}

/** The runtime's main-thread handler. */
fun mainHandler(): Handler = MainHandler.get()
