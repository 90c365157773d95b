package com.syvonix.lib.applet.utils

import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.TaskExecutor

/**
 * Work run off the main thread whose result or error is answered on the main thread. A chain bound
 * to a host answers nothing once the host's activity is finishing.
 */
class AsyncChain<T> private constructor() : AsyncResult {

    private lateinit var work: () -> T
    private var onSuccess: ((T) -> Unit)? = null
    private var onError: ((Throwable) -> Unit)? = null
    private var host: Host? = null

    fun onSuccess(block: (T) -> Unit) = apply { onSuccess = block }

    fun onError(block: (Throwable) -> Unit) = apply { onError = block }

    fun then(block: (T) -> Unit) = onSuccess(block)

    fun bindHost(host: Host) = apply { this.host = host }

    private var onStart: (() -> Unit)? = null
    private var onComplete: (() -> Unit)? = null

    /** Set by [cancel]: the work's answer is dropped. */
    @Volatile
    var isCancelled = false
        private set

    /** Runs on the main thread before the answer (a loading tip): at once when started there. */
    fun onStart(block: () -> Unit) = apply { onStart = block }

    /** Runs on the main thread after the answer, success or error. */
    fun onComplete(block: () -> Unit) = apply { onComplete = block }

    /** Drops the answer of work not yet answered; work already running is not interrupted. */
    fun cancel(@Suppress("UNUSED_PARAMETER") mayInterruptIfRunning: Boolean) {
        isCancelled = true
    }

    fun execute() = start()

    fun start() {
        onStart?.let { MainHandler.runOnMain(it) }
        TaskExecutor.submit {
            val result = runCatching(work)
            MainHandler.runOnMain {
                if (isCancelled || host?.activity?.isFinishing == true) return@runOnMain
                result.fold({ onSuccess?.invoke(it) }, { onError?.invoke(it) ?: it.printStackTrace() })
                onComplete?.invoke()
            }
        }
    }

    companion object {
        /** The block gets the chain as its [AsyncResult]. */
        @JvmStatic
        fun <T> create(block: (AsyncResult) -> T): AsyncChain<T> = AsyncChain<T>().apply { work = { block(this) } }

        @JvmStatic
        fun <T> of(block: () -> T): AsyncChain<T> = AsyncChain<T>().apply { work = block }

        /** The block gets its chain and the input. */
        @JvmStatic
        fun <I, T> of(input: I, block: (AsyncChain<T>, I) -> T): AsyncChain<T> =
            AsyncChain<T>().apply { work = { block(this, input) } }
    }
}
