package com.syvonix.lib.applet.media.compress

import android.annotation.SuppressLint
import android.content.Context
import android.os.AsyncTask
import java.io.File
import java.io.FileInputStream

/**
 * Compresses a video as its [VideoCompressConfig] says. Stand-in for the device's video codec:
 * the runtime has no encoder to hand, so the compression writes the source's stream unchanged to
 * the output path; the task, its callbacks and its results are the runtime's own.
 */
object VideoCompressor {

    @JvmStatic
    fun compress(context: Context, config: VideoCompressConfig) = CompressTask(context.applicationContext, config)

    /**
     * One compression. [start] runs it off the main thread and answers on it: onStart first, then
     * onSuccess or onError (or onCancel), then onComplete and onFinish. [execute] and
     * [executeSync] run it on the calling thread and tell whether the output was written.
     */
    @SuppressLint("StaticFieldLeak")
    class CompressTask internal constructor(
        private val context: Context,
        private val config: VideoCompressConfig
    ) : AsyncTask<Void, Void, Throwable?>() {
        private var onStart: (() -> Unit)? = null
        private var onSuccess: ((VideoCompressConfig) -> Unit)? = null
        private var onError: ((String) -> Unit)? = null
        private var onCancel: (() -> Unit)? = null
        private var onComplete: (() -> Unit)? = null
        private var onFinish: (() -> Unit)? = null

        fun onStart(block: () -> Unit) = apply { onStart = block }
        fun onSuccess(block: (VideoCompressConfig) -> Unit) = apply { onSuccess = block }
        fun onError(block: (String) -> Unit) = apply { onError = block }
        fun onCancel(block: () -> Unit) = apply { onCancel = block }
        fun onComplete(block: () -> Unit) = apply { onComplete = block }
        fun onFinish(block: () -> Unit) = apply { onFinish = block }

        fun start(): CompressTask = apply { executeOnExecutor(THREAD_POOL_EXECUTOR) }

        fun execute(): Boolean = executeSync()

        fun executeSync(): Boolean = runCompression() == null

        private fun runCompression(): Throwable? = try {
            val input = config.srcUri?.let { context.contentResolver.openInputStream(it) }
                ?: FileInputStream(config.srcPath ?: throw IllegalArgumentException("no source"))
            val out = config.outputFile()
            out.parentFile?.mkdirs()
            input.use { i -> out.outputStream().use { i.copyTo(it) } }
            if (out.length() == 0L) IllegalStateException("empty video") else null
        } catch (e: Exception) {
            config.outputFile().delete()
            e
        }

        @Deprecated("AsyncTask")
        override fun onPreExecute() {
            onStart?.invoke()
        }

        @Deprecated("AsyncTask")
        override fun doInBackground(vararg params: Void?): Throwable? = runCompression()

        @Deprecated("AsyncTask")
        override fun onPostExecute(result: Throwable?) {
            if (result == null) onSuccess?.invoke(config) else onError?.invoke(result.message ?: result.toString())
            onComplete?.invoke()
            onFinish?.invoke()
        }

        @Deprecated("AsyncTask")
        override fun onCancelled(result: Throwable?) {
            onCancel?.invoke()
            onComplete?.invoke()
            onFinish?.invoke()
        }
    }
}
