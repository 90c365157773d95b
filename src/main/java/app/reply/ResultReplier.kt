/*
 * Wraps a Flutter MethodChannel.Result so that at most one reply goes out per call, posted to the
 * main looper through one shared Handler. The first call to notImplemented, reply or replyError
 * sets isReplied, and any later call returns without effect.
 */
package app.reply

import android.os.Handler
import android.os.Looper

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import kotlin.jvm.JvmField

class ResultReplier(var result: MethodChannel.Result, val call: MethodCall) {
    /**
     * Set before the post, so a second reply is dropped even while the first is still queued on
     * the main thread.
     */
    var isReplied = false
        private set

    init {
        // Touching handler makes the companion's Handler exist once the first replier is built.
        handler.hasMessages(0)
    }

    fun notImplemented() {
        if (isReplied) {
            return
        }
        isReplied = true
        // Captures the current result, so reassigning the var result afterwards does not change
        // which Result the posted block answers.
        val res = result
        handler.post {
            notifyNotImplemented(res)
        }
    }

    fun reply(o: Any?) {
        if (isReplied) {
            return
        }
        isReplied = true
        val res = result
        handler.post {
            notifySuccess(res, o)
        }
    }

    fun replyError(code: String, s: String? = null,o: Any? = null) {
        if (isReplied) {
            return
        }
        isReplied = true
        val res = result
        handler.post {
            notifyError(res, code, s, o)
        }
    }

    companion object {
        @JvmField
        val handler = Handler(Looper.getMainLooper())

        private fun notifyNotImplemented(result: MethodChannel.Result) {
            result.notImplemented()
        }

        private fun notifySuccess(result: MethodChannel.Result, o: Any?) {
            try {
                // Only the success path swallows IllegalStateException; notImplemented and error
                // are called without a catch.
                result.success(o)
            } catch (e: IllegalStateException) {
                // Ignored.
            }
        }

        private fun notifyError(result: MethodChannel.Result, code: String, s: String?, o: Any?) {
            result.error(code, s, o)
        }
    }
}
