/*
 * Handles three bridge calls for reporting events from an applet: script errors, custom events and
 * internal page events. Each call first rejects an empty parameter object or a blank identifier
 * with callback.onFail. It then adds app metadata from host.finAppInfo and the store's apiServer.
 * Script errors and custom events are passed to the event recorder, and page events to
 * FinAppClient.appletToolManager. Page events also update the host's offline-web page state before
 * they are forwarded.
 */
package com.syvonix.lib.applet.api.handlers2

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.common.NetworkUtils
import com.syvonix.lib.applet.modules.common.getEventRecorder
import com.syvonix.lib.applet.modules.ext.hasText
import com.syvonix.lib.applet.modules.ext.isEmpty
import com.syvonix.lib.applet.modules.ext.removeHtmlSuffix
import com.syvonix.lib.applet.modules.ext.stripQuery
import org.json.JSONObject

/**
 * Bound to one Host, whose app info, page container and store config are read fresh on every
 * report rather than cached.
 */
class EventReportApi(private val host: Host) : BaseApi(host.activity) {

    companion object {
        private const val API_EVENT_REPORT = "reportEvent"
        private const val API_APM_MONITOR_REPORT = "reportApmMonitor"
        private const val API_EVENT_INTERNAL_REPORT = "reportInternalEvent"
    }

    override fun apis(): Array<String> {
        return arrayOf(API_APM_MONITOR_REPORT, API_EVENT_REPORT, API_EVENT_INTERNAL_REPORT)
    }

    /**
     * Event names not matched here fall through the when without touching the callback.
     */
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            API_APM_MONITOR_REPORT -> reportJsError(param, callback)
            API_EVENT_REPORT -> reportCustomEvent(param, callback)
            API_EVENT_INTERNAL_REPORT -> reportPageEvent(param, callback)
        }
    }

    /**
     * Only the eventType "ErrorType" leads to a record, filed under the category "js_error" with
     * the caller's eventName; any other non-blank eventType returns without calling the callback.
     */
    private fun reportJsError(param: JSONObject, callback: ICallback) {
        if (isEmpty(param)) {
            callback.onFail()
            return
        }
        val eventType = param.optString("eventType")
        if (eventType.isNullOrBlank()) {
            callback.onFail()
            return
        }
        when (eventType) {
            "ErrorType" -> {
                val eventName = param.optString("eventName")
                if (eventName.isNullOrBlank()) {
                    callback.onFail()
                    return
                }
                // optLong yields 0 when the key is absent or not numeric, so 0 or a negative value
                // such as -5 becomes the current time, while 42 is kept as sent.
                val timestamp =
                    param.optLong("timestamp").let { if (it < 1) System.currentTimeMillis() else it }
                // A fresh object is used when payload is absent; "path" and "net_name" are then
                // written into it, replacing any caller keys of the same names.
                val payload = param.optJSONObject("payload") ?: JSONObject()
                val info = host.finAppInfo

                // "path" is added only when there is a page container with a non-null pagePath.
                val pageContainer = host.getPageContainer()
                pageContainer?.pagePath
                    ?.also { payload.put("path", it.stripQuery().removeHtmlSuffix()) }
                val networkType = NetworkUtils.getNetWorkName(context)
                // A null network name is recorded as "none"; any other name is lowercased first.
                payload.put("net_name", networkType?.lowercase() ?: "none")

                // A null appId is sent as an empty string; every other field comes straight from
                // the host's app info.
                getEventRecorder().record(
                    info.appId ?: "",
                    info.appVersion,
                    info.sequence,
                    info.isGrayVersion,
                    info.frameworkVersion,
                    info.groupId,
                    host.getFinStoreConfig().apiServer,
                    "js_error",
                    eventName,
                    timestamp,
                    payload?.toString() ?: "",
                    info.from
                )
            }
        }
    }

    private fun reportCustomEvent(param: JSONObject, callback: ICallback) {
        if (isEmpty(param)) {
            callback.onFail()
            return
        }
        val eventId = param.optString("eventId")
        if (eventId.isNullOrBlank()) {
            callback.onFail()
            return
        }

        // "event_name" is forced to the eventId, overwriting any caller value, and the timestamp
        // is read from inside data, not from the top-level param.
        val data = param.optJSONObject("data") ?: JSONObject()
        data.put("event_name", eventId)
        val timestamp =
            data.optLong("timestamp").let { if (it < 1) System.currentTimeMillis() else it }
        val info = host.finAppInfo

        getEventRecorder().recordCustomEvent(
            info.appId ?: "",
            info.appVersion,
            info.sequence,
            info.isGrayVersion,
            info.frameworkVersion,
            info.groupId,
            host.getFinStoreConfig().apiServer,
            timestamp,
            data.toString(),
            info.from
        )
    }

    private fun reportPageEvent(param: JSONObject, callback: ICallback) {
        if (isEmpty(param)) {
            callback.onFail()
            return
        }
        val eventId = param.optString("eventId")
        if (eventId.isNullOrBlank()) {
            callback.onFail()
            return
        }

        val info = host.finAppInfo
        // For offline-web apps the host is treated as an AppHost. Each page field is copied only
        // when it has text, and all writes are skipped when offlineWebManager is null.
        if (info.isOfflineWeb) {
            (host as AppHost).run {
                val pagePath = param.optString("pagePath")
                val pageId = param.optString("pageId")
                if (hasText(pagePath)) {
                    offlineWebManager?.pageTitle = pagePath
                }
                if (hasText(pageId)) {
                    offlineWebManager?.pageSubtitle = pageId
                }
                // Only "page_show" stamps the start time; other event ids leave it unchanged.
                when (eventId) {
                    "page_show" -> {
                        offlineWebManager?.startTime = System.currentTimeMillis()
                    }
                }
            }
        }

        // This changes the caller's param object in place, and the whole object, startType
        // included, is then forwarded.
        param.put("startType", if (host.isHotStarted()) "hot_start" else "cold_start")
        FinAppClient.appletToolManager.reportInternalEvent(info.appId, eventId, param, info)
    }
}
