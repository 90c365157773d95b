/*
 * Downloads a URL to a local file with OkHttp and reports progress, success or failure to an
 * optional DownloadCallback. The work runs on the IO dispatcher. The response body is streamed in
 * 2048-byte chunks, and the code switches to Main for each progress report and for the final
 * callbacks. When the transfer ends, the file's size is compared with the declared content length.
 */
package com.sybelix.uni_plugin

import android.util.Log
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.buffer
import okio.sink

object UniDownloader {

    /**
     * One client instance is shared by every downloadFile call.
     */
    @JvmField
    val client = OkHttpClient.Builder().build()

    @JvmField
    val logTag = "UniPlugin======>"

    suspend fun downloadFile(
        url: String,
        destPath: String,
        listener: DownloadCallback?
    ) = withContext(Dispatchers.IO) {
        Log.e("TAG======>", "downloadFile: bytesDownloaded")
        try {
            Log.e("TAG======>", "downloadFile: $1")
            val destFile = File(destPath)
            // Removing any old file means the later length check measures only bytes written by
            // this call.
            if (destFile.exists()) destFile.delete()
            destFile.parentFile?.mkdirs()

            val request = Request.Builder().url(url).build()

            val response = client.newCall(request).execute()
            Log.e("TAG======>", "downloadFile: ${response.code}")
            if (!response.isSuccessful) {
                listener?.onFailure(IOException("下载失败."))
                response.close()
                return@withContext
            }

            // A null body throws here, so the catch below reports it through onFailure on Main.
            val body = response.body ?: throw IOException("请求体为空")
            destFile.sink().buffer().use { sink ->
                val totalBytes = body.contentLength()
                var bytesDownloaded = 0L
                val buffer = ByteArray(2048)
                var bytesRead: Int
                body.byteStream().use { input ->
                    while (input.read(buffer).also { bytesRead = it } != -1) {
                        sink.write(buffer, 0, bytesRead)
                        bytesDownloaded += bytesRead
                        // The read loop waits for this Main-thread hop on every chunk, so a 1 MB
                        // body causes 512 switches.
                        withContext(Dispatchers.Main) {
                            Log.e(
                                logTag,
                                "downloadFile: bytesDownloaded=$bytesDownloaded, totalBytes=$totalBytes"
                            )
                            listener?.onProgress(bytesDownloaded, totalBytes)
                        }
                    }
                }
            }

            Log.e(logTag, "下载完成，校验文件大小...")
            // 校验文件大小
            if (body.contentLength() < 0 || destFile.length() == body.contentLength()) {
                withContext(Dispatchers.Main) {
                    listener?.onSuccess(destFile)
                }
            } else {
                withContext(Dispatchers.Main) {
                    listener?.onFailure(Exception("文件不完整"))
                }
            }
        } catch (e: Exception) {
            Log.e("TAG======>", "downloadFile: $e")
            withContext(Dispatchers.Main) {
                listener?.onFailure(e)
            }
        }
    }
}
