/*
 * Runs blocks on TaskExecutor's shared pool with the receiver as a WeakHolder, and posts UI work
 * to the main thread. Any Throwable thrown by the block goes to onError, which by default prints
 * the stack trace; passing null drops it. doAsync is the same call under another name.
 */
package com.syvonix.lib.applet.modules.ext

import com.syvonix.lib.applet.utils.MainHandler
import android.content.Context
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.Future

private val DefaultErrorHandler: (Throwable) -> Unit = { throwable: Throwable -> throwable.printStackTrace() }

fun <T> T.submitTask(
    onError: ((Throwable) -> Unit)? = DefaultErrorHandler,
    task: WeakHolder<T>.() -> Unit
): Future<Unit> {
    val weakHolder = WeakHolder(WeakReference(this))
    return TaskExecutor.submit {
        try {
            weakHolder.task()
        } catch (tr: Throwable) {
            // Because the error is caught here, the returned Future completes normally unless
            // onError itself throws.
            onError?.invoke(tr)
        }
    }
}

fun <T> T.doAsync(
    onError: ((Throwable) -> Unit)? = DefaultErrorHandler,
    task: WeakHolder<T>.() -> Unit
): Future<Unit> = submitTask(onError, task)

fun Context.runOnUiThread(f: Context.() -> Unit) {
    if (Looper.getMainLooper() == Looper.myLooper()) {
        f()
    } else {
        // Off the main thread f runs later on the main handler, so the caller continues before f
        // has run.
        MainHandler.handler().post { f() }
    }
}

/** The task helpers as Java-style calls. */
object AsyncTasks {

    /**
     * Uses the default error handler, which prints the stack trace.
     */
    fun <T> submitTask(target: T, task: WeakHolder<T>.() -> Unit): Future<Unit> = target.submitTask(task = task)

    fun runOnUiThread(context: Context, f: Context.() -> Unit) = context.runOnUiThread(f)
}
