/*
 * Downloads the J2V8 native-library zip that matches the device CPU architecture, saves it and
 * unpacks it into the J2V8 directory. download() sends an asynchronous OkHttp request. On a
 * successful response it streams the body into a temporary "j2v8Downloading" file in the download
 * dir, and install() runs only if that write completes. install() renames the file to
 * "j2v8Downloaded", makes sure the target dir exists and passes the archive to ZipUtils.unzip,
 * whose UnzipCallback logs and deletes the path it reports on success. Each stage logs its errors
 * instead of throwing them, and download() returns no result.
 */
package com.syvonix.lib.applet.service.j2v8.downloader

import android.content.Context
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import okio.BufferedSink
import okio.buffer
import okio.sink
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.net.FinHttpManager
import com.syvonix.lib.applet.utils.CpuUtils
import com.syvonix.lib.applet.utils.StorageUtil
import com.syvonix.lib.applet.utils.ZipUtils
import java.io.File
import java.io.IOException

class J2V8Downloader(
    private val context: Context
) {

    // Unknown ABIs fall back to the arm64 package
    private fun getDownloadUrl(): String {
        // The value must equal one of the four constants exactly; for example "x86" gives BASE_URL
        // followed by "x86.zip".
        return when (CpuUtils.getCPUArch()) {
            X86_64 -> "$BASE_URL$X86_64.zip"
            ARM_EABI_V7A -> "$BASE_URL$ARM_EABI_V7A.zip"
            X86 -> "$BASE_URL$X86.zip"
            ARM_64_V8A -> "$BASE_URL$ARM_64_V8A.zip"
            else -> {
                "$BASE_URL$ARM_64_V8A.zip"
            }
        }
    }

    /**
     * Returns at once; OkHttp runs the callback on its own dispatcher thread, so install() and the
     * unzip also start away from the caller's thread.
     */
    fun download() {

        val downloadUrl = getDownloadUrl()
        val request = Request.Builder().url(downloadUrl).build()

        FinHttpManager.getInstance().okhttpClient.newCall(request)
            .enqueue(object: Callback {
                // Network failures only log; nothing has been written to disk at this point.
                override fun onFailure(call: Call, e: IOException) {
                    FLog.e(TAG, "J2V8 download failed")
                }

                override fun onResponse(call: Call, response: Response) {
                    // A non-2xx response is closed to free the connection, and nothing is written.
                    if (!response.isSuccessful) {
                        FLog.e(TAG, "J2V8 download failed, code = ${response.code}")
                        response.close()
                        return
                    }
                    val storageDirPath = StorageUtil.getJ2V8DownloadDir(context)
                    val storageDir = File(storageDirPath)
                    if (!storageDir.exists()) {
                        storageDir.mkdirs()
                    }
                    val file = File(storageDirPath, "j2v8Downloading")
                    var saveSuccess = false
                    var sink: BufferedSink? = null
                    try {
                        // Removes any file left by an earlier attempt before a new sink is opened
                        // on the same name.
                        if (file.exists()) {
                            file.delete()
                        }
                        sink = file.sink().buffer()
                        response.body?.also {
                            // writeAll reads the body source until it is exhausted and writes
                            // everything to the file.
                            sink?.writeAll(it.source())
                        }
                        // Closing here flushes the buffer before saveSuccess is set, so a flush
                        // error is caught and install() is skipped.
                        sink?.close()
                        saveSuccess = true
                    } catch (e: Throwable) {
                        FLog.e(TAG, "save j2v8 failed", e)
                    } finally {
                        sink?.close()
                        response.close()
                    }

                    // Only a file whose write and flush finished without throwing reaches
                    // install().
                    if (saveSuccess) {
                        install(file)
                    }
                }
            })
    }

    /**
     * Moves the given file to the fixed "j2v8Downloaded" name, replacing any earlier archive, so
     * the caller's File no longer points at data afterwards.
     */
    fun install(downloadingFile: File) {
        val path: String = StorageUtil.getJ2V8DownloadDir(context) + "j2v8Downloaded"
        val downloadedFile = File(path)
        if (downloadedFile.exists()) {
            downloadedFile.delete()
        }
        downloadingFile.renameTo(downloadedFile)

        val finDirPath = StorageUtil.getJ2V8Dir(context)
        val finDir = File(finDirPath)
        if (!finDir.exists()) {
            finDir.mkdirs()
        }

        // The extraction result is reported through UnzipCallback, not returned.
        ZipUtils.unzip(downloadedFile.path, finDirPath, callback = UnzipCallback())
    }

    companion object {
        private const val TAG = "J2V8Downloader"
        private const val BASE_URL = "https://cdn.example/sdk/j2v8/"
        private const val ARM_EABI_V7A = "armeabi-v7a"
        private const val X86 = "x86"
        private const val ARM_64_V8A = "arm64-v8a"
        private const val X86_64 = "x86_64"
    }

    /**
     * onSuccess ignores a null or empty path, and otherwise logs that file's size and deletes it;
     * onError only logs, and progress is ignored.
     */
    private class UnzipCallback : com.syvonix.lib.applet.interfaces.Callback<String> {
        override fun onSuccess(p: String?) {
            if (p == null || p.isEmpty()) {
                return
            }
            FLog.d(TAG, "j2v8 unzip: ${p}, length = ${File(p).length()}")
            File(p).delete()
        }

        override fun onError(value: String?) {
            FLog.d(TAG, "j2v8 unzip error")
        }

        override fun onProgress(value: String?) {
        }
    }

}
