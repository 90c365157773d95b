package com.syvonix.lib.applet.webview

import android.webkit.DownloadListener

/** Hands the engine's download starts to the runtime's listener, when there is one. */
class DownloadListenerAdapter(private val listener: DownloadListener?) : DownloadListener {
    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        listener?.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength)
    }
}
