package com.syvonix.lib.applet.utils

import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** Remote files an applet names by url: which urls are remote, and fetching one to a file. */
object UrlUtils {

    @JvmStatic
    fun isRemoteUrl(url: String?): Boolean =
        url != null && (url.startsWith("http://", true) || url.startsWith("https://", true))

    /** Whether [url] names a file of the device (a path or a file url), not an applet's path. */
    @JvmStatic
    fun isLocalPath(url: String?): Boolean =
        url != null && (url.startsWith("/") || url.startsWith("file://", true))

    /** The url to download from: without its fragment, spaces encoded. */
    @JvmStatic
    fun getDownloadUrl(url: String): String = url.substringBefore('#').replace(" ", "%20")

    /** Downloads [url] to [path]; null when it can't be fetched. */
    @JvmStatic
    fun downloadFile(url: String, path: String): File? {
        val file = File(path)
        return try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = 15_000
            connection.readTimeout = 30_000
            try {
                if (connection.responseCode !in 200..299) return null
                file.parentFile?.mkdirs()
                connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
                file
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            file.delete()
            null
        }
    }
}
