/*
 * Exposes the request-cache operations to applets and hands each one to a RequestCacheOps that is
 * built on first use. Reading a cache runs on the synchronous path and returns a JSON string.
 * Adding, deleting one or several, and clearing run on the callback path. A name sent to the wrong
 * path gets an empty string or onFail.
 */
package com.syvonix.lib.applet.api.file

import com.syvonix.lib.applet.api.SyncApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog

import org.json.JSONObject

/**
 * 描述: 请求缓存
 *
 */
internal class RequestCacheApi(
        host: Host
) : SyncApi(host.activity) {
    private val requestCacheHandler by lazy { RequestCacheOps(host) }

    override fun apis(): Array<String> =
            arrayOf("addRequestCache",
                    "getRequestCache",
                    "deleteRequestCache",
                    "deleteRequestCaches",
                    "clearRequestCaches")

    override fun invoke(event: String, param: JSONObject): String {
        return when (event) {
            "getRequestCache" -> {
                FLog.d("RequestCacheModule", "invoke(sync): $event ; param: $param")
                try {
                    // This return leaves invoke at once. Any exception from the lookup instead
                    // yields an apiFail result with an empty message.
                    return requestCacheHandler.getCache(event, param)
                } catch (e: Exception) {
                    FLog.e("RequestCacheModule", "invoke: ", e)
                    // The failure result is the value of the when, and so of invoke.
                    apiFail(event, "").toString()
                }
            }
            else -> ""
        }
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d("RequestCacheModule", "invoke: $event ; param: $param")
        when (event) {
            "addRequestCache" -> requestCacheHandler.addCache(event, param, callback)
            "deleteRequestCache" -> requestCacheHandler.deleteCache(param, callback)
            "deleteRequestCaches" -> requestCacheHandler.deleteCaches(param, callback)
            "clearRequestCaches" -> requestCacheHandler.clearCaches(callback)
            else -> callback.onFail()
        }
    }
}
