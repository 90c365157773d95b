package com.syvonix.lib.applet.utils

import android.os.Handler
import android.os.Looper

/** Runs a task on the main thread every interval, a number of times (-1 until stopped). */
class FinTimer {

    private val handler = Handler(Looper.getMainLooper())
    private var task: Runnable? = null

    fun start(intervalMillis: Long, times: Int, action: Runnable) {
        stop()
        var left = times
        val tick = object : Runnable {
            override fun run() {
                action.run()
                if (left > 0) left--
                if (left != 0) handler.postDelayed(this, intervalMillis)
            }
        }
        task = tick
        handler.postDelayed(tick, intervalMillis)
    }

    fun stop() {
        task?.let { handler.removeCallbacks(it) }
        task = null
    }
}
