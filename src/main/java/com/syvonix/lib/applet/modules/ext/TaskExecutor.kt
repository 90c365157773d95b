/*
 * Runs submitted blocks on one shared scheduled pool sized at twice the processor count, for
 * example 16 threads on 8 cores.
 */
package com.syvonix.lib.applet.modules.ext

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

object TaskExecutor {
    private var executor: ExecutorService = Executors.newScheduledThreadPool(2 * Runtime.getRuntime().availableProcessors())

    fun <T> submit(task: () -> T) : Future<T> {
        return executor.submit(task)
    }
}
