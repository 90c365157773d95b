package com.syvonix.lib.applet.utils

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/** Runs a task over and over in the background: first after a delay, then every period (ms). */
object TaskScheduler {

    private val executor by lazy { Executors.newSingleThreadScheduledExecutor() }

    /**
     * [task] gets how many times it ran before (0 the first time) and its own handle, with which
     * it may cancel itself.
     */
    @JvmStatic
    fun scheduleTask(task: (count: Int, future: ScheduledFuture<*>?) -> Unit, delay: Long, period: Long): ScheduledFuture<*> {
        val count = AtomicInteger()
        var future: ScheduledFuture<*>? = null
        future = executor.scheduleWithFixedDelay({
            try {
                task(count.getAndIncrement(), future)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, delay, period, TimeUnit.MILLISECONDS)
        return future
    }
}
