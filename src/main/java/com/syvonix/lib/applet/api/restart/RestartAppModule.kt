/*
 * Handles restartMiniProgram by splitting the requested path into a page path and a query string,
 * then asking the host to restart the applet there; any other event name is ignored without
 * calling back.
 */
package com.syvonix.lib.applet.api.restart

import com.syvonix.lib.applet.api.AbsApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.getPagePath
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

/**
 * 重启小程序
 */
class RestartAppModule(private val host: Host) : AbsApi()  {

    override fun apis() = arrayOf("restartMiniProgram")

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d("RestartAppModule", "event: $event   param: $param ")
        when(event) {
            "restartMiniProgram" -> {
                val path = param.optString("path")
                // An absent or empty path fails without restarting.
                if (path.isEmpty()) {
                    callback.onFail(apiFail(event, "fail invalid path"))
                    return
                }
                val pagePath = getPagePath(path)
                // Everything after the first ? becomes the query, so "pages/a?x=1&y=2" gives
                // "x=1&y=2", and a path without ? gives null.
                val queryIdx = path.indexOf("?")
                var query: String? = null
                if (path.contains("?")) {
                    query = path.substring(queryIdx + 1)
                }
                host.restartApp(null, pagePath, query)
                callback.onSuccess(null)
            }
        }
    }
}
