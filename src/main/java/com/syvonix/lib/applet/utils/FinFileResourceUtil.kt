package com.syvonix.lib.applet.utils

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceResponse
import com.syvonix.lib.applet.appletdir.AppletTempDirProvider
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.main.host.Host
import java.io.File
import java.net.URLConnection
import java.nio.charset.Charset

object FinFileResourceUtil {

    /** The file [name] in the applet's temp folder (its finfile:// root). */
    @JvmStatic
    fun getTempFinFile(context: Context, appConfig: AppConfig, name: String): File =
        File(AppletTempDirProvider.createByAppConfig(context, appConfig).getDirForWrite(), name)

    private const val FIN_FILE_SCHEME = "finfile://"

    /**
     * A finfile:// url (the applet's user, temp and store files) served from its file; null for
     * any other url or a file that is not there.
     */
    @JvmStatic
    fun getFinFileResource(host: Host, url: String?): WebResourceResponse? {
        if (url == null || !url.startsWith(FIN_FILE_SCHEME)) return null
        val file = File(host.getAppConfig().getLocalFileAbsolutePath(host.activity, url))
        if (!file.isFile) return null
        val mimeType = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
        return WebResourceResponse(mimeType, null, file.inputStream())
    }

    /** A url naming the file and the part of it to hand on, as query parameters. */
    @JvmStatic
    fun createTempUrl(file: File, vararg params: Pair<String, String>): String =
        params.fold(Uri.fromFile(file).buildUpon()) { builder, (key, value) ->
            builder.appendQueryParameter(key, value)
        }.build().toString()

    /** The charset of an applet's encoding name, or null for an unknown one. */
    @JvmStatic
    fun getCharset(encoding: String): Charset? = when (encoding) {
        "utf8", "utf-8" -> Charsets.UTF_8
        "utf16le", "ucs2", "ucs-2", "utf-16le" -> Charsets.UTF_16LE
        "latin1" -> Charsets.ISO_8859_1
        "ascii" -> Charsets.US_ASCII
        else -> null
    }
}
