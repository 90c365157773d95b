package com.syvonix.lib.applet.report

import com.syvonix.lib.applet.db.entity.ReportEvent

/** Records the applets' report events and keeps those waiting to be sent, per store. */
interface EventRecord {

    enum class EventType { DEFAULT, DIRECT, APPLET_RUNNING_DEFAULT_OR_DIRECT }

    interface RecordCallback

    fun <T : RecordCallback> addCallback(callback: T)

    fun getReportEvents(apiServer: String, limit: Int): List<ReportEvent>?

    fun saveReportEvents(apiServer: String, events: List<ReportEvent>)

    fun recordError(appletId: String, sessionId: String?, sequence: Int?, isTrial: Boolean?, userId: String?, appVersion: String?, apiUrl: String, desc: String, timestamp: Long, frameworkVersion: Int, behavior: EventType)

    fun recordAppletLaunch(appletId: String, sessionId: String?, sequence: Int?, isTrial: Boolean?, userId: String?, appletVersion: String?, apiUrl: String, timestamp: Long, frameworkVersion: Int, behavior: EventType)

    fun recordElementClick(appletId: String, sessionId: String?, sequence: Int?, isTrial: Boolean?, userId: String?, appletVersion: String?, apiUrl: String, timestamp: Long, frameworkVersion: Int, behavior: EventType)

    fun recordAppletShare(appletId: String, sessionId: String?, sequence: Int?, isTrial: Boolean?, userId: String?, appletVersion: String?, apiUrl: String, timestamp: Long, frameworkVersion: Int, behavior: EventType)

    fun recordPageHide(appletId: String, sessionId: String?, sequence: Int?, isTrial: Boolean?, userId: String?, appletVersion: String?, apiUrl: String, pageId: String, pagePath: String, timestamp: Long, stayTime: Long, frameworkVersion: Int, behavior: EventType)

    fun recordAppletShow(appletId: String, sessionId: String?, sequence: Int?, isTrial: Boolean?, userId: String?, appletVersion: String?, apiUrl: String, timestamp: Long, frameworkVersion: Int, behavior: EventType)

    fun recordAccessException(appletId: String, sessionId: String?, sequence: Int?, isTrial: Boolean?, userId: String?, appletVersion: String?, apiUrl: String, url: String, desc: String, timestamp: Long, frameworkVersion: Int, behavior: EventType)

    fun recordAppletHide(appletId: String, sessionId: String?, sequence: Int?, isTrial: Boolean?, userId: String?, appletVersion: String?, apiUrl: String, timestamp: Long, stayTime: Long, path: String, frameworkVersion: Int, behavior: EventType)

    fun recordAppletStart(appletId: String, sessionId: String?, sequence: Int?, isTrial: Boolean?, userId: String?, appletVersion: String?, apiUrl: String, startTime: Long, desc: String, timestamp: Long, startType: String, path: String, frameworkVersion: Int, behavior: EventType)

    fun recordAppletStartFail(appletId: String, sessionId: String?, sequence: Int?, isTrial: Boolean?, userId: String?, appletVersion: String?, apiUrl: String, desc: String, timestamp: Long, frameworkVersion: Int, behavior: EventType)

    fun recordAppletClose(appletId: String, sessionId: String?, sequence: Int?, isTrial: Boolean?, userId: String?, appletVersion: String?, apiUrl: String, timestamp: Long, stayTime: Long, closeTime: Long, path: String, frameworkVersion: Int, behavior: EventType)

    fun recordPageShow(appletId: String, sessionId: String?, sequence: Int?, isTrial: Boolean?, userId: String?, appletVersion: String?, apiUrl: String, pageId: String, pagePath: String, timestamp: Long, frameworkVersion: Int, behavior: EventType)

    fun recordPageLoad(appletId: String, sessionId: String?, sequence: Int?, isTrial: Boolean?, userId: String?, appletVersion: String?, apiUrl: String, pageId: String, pagePath: String, timestamp: Long, loadTime: Long, frameworkVersion: Int, behavior: EventType)

    fun recordApmMonitor(appletId: String, sessionId: String?, sequence: Int?, isTrial: Boolean?, userId: String?, appletVersion: String?, apiUrl: String, eventType: String, eventName: String, timestamp: Long, payload: String, frameworkVersion: Int, behavior: EventType)

    fun recordAppletCustom(appletId: String, sessionId: String?, sequence: Int?, isTrial: Boolean?, userId: String?, appletVersion: String?, apiUrl: String, timestamp: Long, customData: String, frameworkVersion: Int, behavior: EventType)
}
