package com.syvonix.lib.applet.modules.urlrouter

import android.content.Context
import android.net.Uri
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.sdk.api.request.QrCodeFinAppletRequest
import com.syvonix.lib.applet.sdk.api.request.RemoteFinAppletRequest

/**
 * Opens the applet that a link of the runtime's router scheme names: its "appId" query value (or
 * else its last path segment) from the first store of the config; a link naming none goes to the
 * store as a QR code.
 */
class UrlRouter(private val context: Context, private val urlScheme: String) {

    fun route(url: String): Boolean {
        if (!url.startsWith(urlScheme, true)) return false
        val manager = FinAppClient.finAppManager ?: return false
        val uri = Uri.parse(url)
        val appId = uri.getQueryParameter("appId") ?: uri.lastPathSegment
        val apiServer = FinAppClient.finAppConfig?.finStoreConfigs?.firstOrNull()?.apiServer
        val request = if (!appId.isNullOrBlank() && !apiServer.isNullOrBlank()) {
            RemoteFinAppletRequest(apiServer, appId)
        } else {
            QrCodeFinAppletRequest(url)
        }
        FLog.d("UrlRouter", "route $url")
        manager.startApplet(context, request)
        return true
    }
}
