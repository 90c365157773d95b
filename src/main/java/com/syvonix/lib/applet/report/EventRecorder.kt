/*
 * Turns applet lifecycle, page, share, click, exception, monitoring and custom data into Event
 * objects and routes each one by its EventType. An event goes through a host looked up by applet
 * id, is recorded locally at once, or goes through the host with local recording as the fallback.
 * Local recording first stamps shared data: a token built from the configured user id, and the
 * lowercased network name. It then converts the event to a ReportEvent and offers it to the first
 * registered EventListener that matches it. When that listener intercepts the event and its
 * processing reports false, the event is appended to a StoreManager store keyed by its API URL,
 * and every listener is told through onReportEvent. getReportEvents reads stored events back, and
 * saveReportEvents removes the given ones from that store.
 */
package com.syvonix.lib.applet.report

import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.db.entity.ReportEvent
import com.syvonix.lib.applet.modules.common.NetworkUtils2
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.report.model.AccessExceptionEvent
import com.syvonix.lib.applet.modules.report.model.AccessExceptionEventPayload
import com.syvonix.lib.applet.modules.report.model.ApmMonitorEvent
import com.syvonix.lib.applet.modules.report.model.AppletCloseEvent
import com.syvonix.lib.applet.modules.report.model.AppletCloseEventPayload
import com.syvonix.lib.applet.modules.report.model.AppletCustomEvent
import com.syvonix.lib.applet.modules.report.model.AppletHideEvent
import com.syvonix.lib.applet.modules.report.model.AppletHideEventPayload
import com.syvonix.lib.applet.modules.report.model.AppletLaunchEvent
import com.syvonix.lib.applet.modules.report.model.AppletShareEvent
import com.syvonix.lib.applet.modules.report.model.AppletShowEvent
import com.syvonix.lib.applet.modules.report.model.AppletStartEvent
import com.syvonix.lib.applet.modules.report.model.AppletStartEventPayload
import com.syvonix.lib.applet.modules.report.model.AppletStartFailEvent
import com.syvonix.lib.applet.modules.report.model.AppletStartFailEventPayload
import com.syvonix.lib.applet.modules.report.model.ElementClickEvent
import com.syvonix.lib.applet.modules.report.model.Event
import com.syvonix.lib.applet.modules.report.model.EventPayload
import com.syvonix.lib.applet.modules.report.model.PageHideEvent
import com.syvonix.lib.applet.modules.report.model.PageHideEventPayload
import com.syvonix.lib.applet.modules.report.model.PageLoadEvent
import com.syvonix.lib.applet.modules.report.model.PageLoadEventPayload
import com.syvonix.lib.applet.modules.report.model.PageShowEvent
import com.syvonix.lib.applet.modules.report.model.PageShowEventPayload
import com.syvonix.lib.applet.modules.report.model.toReportEvent
import com.syvonix.lib.applet.cache.StoreManager
import com.google.gson.JsonObject
import java.util.Locale

/**
 * Each record method inherited from AbsEventRecorder builds one event and hands it to
 * dispatchEvent. The listener set filled through addCallback is the only state this class keeps
 * between calls.
 */
class EventRecorder : AbsEventRecorder() {

    companion object {

        private const val TAG = "EventRecorder"
    }

    /**
     * A listener decides whether an event gets stored. matchesEvent selects it, and interceptEvent
     * and processEvent answer through callbacks rather than return values. They may answer later
     * or never, and if they never answer, nothing is stored.
     */
    interface EventListener : EventRecord.RecordCallback {

        /**
         * Passing true to on lets the event go on to processEvent; passing false drops it without
         * storing it or notifying anyone.
         */
        fun interceptEvent(event: ReportEvent, on: ((Boolean) -> Unit))

        /**
         * Passing false to on has the event stored and broadcast through sendReportEvent; passing
         * true leaves it unstored here.
         */
        fun processEvent(event: ReportEvent, on: ((Boolean) -> Unit))

        /**
         * Called on every registered listener after an event is appended to the store, not only on
         * the listener that matched it.
         */
        fun onReportEvent(event: ReportEvent)

        /**
         * Only the earliest registered listener that returns true here handles a given event;
         * later matching listeners are never asked to intercept it.
         */
        fun matchesEvent(event: ReportEvent): Boolean
    }

    /**
     * An insertion-ordered set created on first use. Registration order decides which listener
     * wins in recordEvent, and adding the same listener twice keeps a single entry.
     */
    private val callbacks: MutableSet<EventListener> by lazy {
        LinkedHashSet<EventListener>()
    }

    override fun recordError(appletId: String, sessionId: String?, sequence: Int?, isTrial: Boolean?,
                             userId: String?, appVersion: String?, apiUrl: String, desc: String,
                             timestamp: Long, frameworkVersion: Int, behavior: EventRecord.EventType) {

    }

    /**
     * Launch, click, share and show events carry an EventPayload built with no arguments;
     * addCommonData may then fill in its net_name.
     */
    override fun recordAppletLaunch(appletId: String, sessionId: String?, sequence: Int?, isTrial: Boolean?,
                                    userId: String?, appletVersion: String?, apiUrl: String, timestamp: Long,
                                    frameworkVersion: Int, behavior: EventRecord.EventType) {
        dispatchEvent(appletId, AppletLaunchEvent(
                timestamp, appletId, sessionId, sequence, isTrial, userId, appletVersion, apiUrl,
                EventPayload(), frameworkVersion), behavior)
    }

    override fun recordElementClick(appletId: String, sessionId: String?, sequence: Int?, isTrial: Boolean?,
                                    userId: String?, appletVersion: String?, apiUrl: String, timestamp: Long,
                                    frameworkVersion: Int, behavior: EventRecord.EventType) {
        dispatchEvent(appletId, ElementClickEvent(timestamp, appletId, sessionId, sequence, isTrial, userId,
                appletVersion, apiUrl, EventPayload(), frameworkVersion), behavior)
    }

    /**
     * Listeners of any other RecordCallback type are ignored without error, so they never receive
     * events.
     */
    override fun <T : EventRecord.RecordCallback> addCallback(callback: T) {
        if (callback is EventListener) {
            callbacks.add(callback)
        }
    }

    /**
     * The event is fully built before routing. The path taken depends only on behavior, and appId
     * is used only for the host lookup.
     */
    private fun dispatchEvent(appId: String, event: Event<*>, behavior: EventRecord.EventType) {
        when (behavior) {
            EventRecord.EventType.DEFAULT -> {
                // The looked-up host is passed on even when it is null; whatever the two-argument
                // recordEvent hands back as report in its callback is recorded through
                // recordEvent(Event).
                val host = findHost(appId)
                recordEvent(host, event) { _, report ->
                    recordEvent(report)
                }
            }
            EventRecord.EventType.DIRECT -> {
                // Skips the host lookup and records the event in this process at once.
                recordEvent(event)
            }
            EventRecord.EventType.APPLET_RUNNING_DEFAULT_OR_DIRECT -> {
                val host = findHost(appId)
                // With no host found, the event is recorded locally right away; otherwise this
                // branch behaves like DEFAULT.
                if (host == null) {
                    recordEvent(event)
                } else {
                    recordEvent(host, event) { _, report ->
                        recordEvent(report)
                    }
                }
            }
        }
    }

    override fun recordAppletShare(appletId: String, sessionId: String?, sequence: Int?, isTrial: Boolean?,
                                   userId: String?, appletVersion: String?, apiUrl: String, timestamp: Long,
                                   frameworkVersion: Int, behavior: EventRecord.EventType) {
        dispatchEvent(appletId, AppletShareEvent(
                timestamp, appletId, sessionId, sequence, isTrial,
                userId, appletVersion, apiUrl, EventPayload(), frameworkVersion), behavior)
    }

    override fun recordPageHide(appletId: String, sessionId: String?, sequence: Int?, isTrial: Boolean?,
                                userId: String?, appletVersion: String?, apiUrl: String, pageId: String,
                                pagePath: String, timestamp: Long, stayTime: Long, frameworkVersion: Int,
                                behavior: EventRecord.EventType) {
        // PageHideEventPayload takes pageId, stayTime and pagePath in that order, which differs
        // from the parameter order of this method.
        dispatchEvent(appletId, PageHideEvent(timestamp, appletId, sessionId, sequence, isTrial,
                userId, appletVersion, apiUrl, PageHideEventPayload(pageId, stayTime, pagePath), frameworkVersion), behavior)
    }

    override fun recordAppletShow(appletId: String, sessionId: String?, sequence: Int?, isTrial: Boolean?,
                                  userId: String?, appletVersion: String?, apiUrl: String, timestamp: Long,
                                  frameworkVersion: Int, behavior: EventRecord.EventType) {
        dispatchEvent(appletId, AppletShowEvent(timestamp, appletId, sessionId, sequence, isTrial,
                userId, appletVersion, apiUrl, EventPayload(), frameworkVersion), behavior)
    }

    override fun recordAccessException(appletId: String, sessionId: String?, sequence: Int?, isTrial: Boolean?,
                                        userId: String?, appletVersion: String?, apiUrl: String, url: String,
                                        desc: String, timestamp: Long, frameworkVersion: Int,
                                        behavior: EventRecord.EventType) {
        // url and desc go into AccessExceptionEventPayload, so each call yields one event whose
        // payload names the URL and its description.
        dispatchEvent(appletId, AccessExceptionEvent(timestamp, appletId, sessionId, sequence, isTrial,
                userId, appletVersion, apiUrl, AccessExceptionEventPayload(url, desc), frameworkVersion), behavior)
    }

    /**
     * Mutates the event in place just before it is offered to listeners, so the converted
     * ReportEvent and anything stored afterwards carry these values.
     */
    private fun <T> addCommonData(event: Event<T>) {
        val finAppConfig = FinAppClient.finAppConfig
        // A configured, non-empty user id replaces the event's userId with the token that
        // generateTokenWithOriginText builds from it, called with appletApiManager as receiver.
        // With no config, no user id or an empty one, the event keeps the userId it was built
        // with.
        finAppConfig?.userId?.let { userId ->
            if (userId.isNotEmpty()) {
                FinAppClient.appletApiManager.run {
                    event.userId = generateTokenWithOriginText(userId)
                }
            }
        }

        // Only payloads that are EventPayload instances get a network name; any other payload
        // passes through untouched.
        event.payload?.let { eventResult ->
            if (eventResult is EventPayload) {
                val context = FinAppClient.application
                if (context != null) {
                    NetworkUtils2.getNetName(context)?.lowercase(Locale.getDefault())?.let {
                        eventResult.net_name = it
                    }
                } else {
                    FLog.w(TAG, "addCommonDataToEvent, context is null")
                }
            }
        }
    }

    override fun recordAppletHide(appletId: String, sessionId: String?, sequence: Int?, isTrial: Boolean?,
                                  userId: String?, appletVersion: String?, apiUrl: String, timestamp: Long,
                                  stayTime: Long, path: String, frameworkVersion: Int,
                                  behavior: EventRecord.EventType) {
        // AppletHideEventPayload takes path before stayTime.
        dispatchEvent(appletId, AppletHideEvent(timestamp, appletId, sessionId, sequence, isTrial,
                userId, appletVersion, apiUrl, AppletHideEventPayload(path, stayTime), frameworkVersion), behavior)
    }

    override fun recordAppletStart(appletId: String, sessionId: String?, sequence: Int?, isTrial: Boolean?,
                                   userId: String?, appletVersion: String?, apiUrl: String, startTime: Long,
                                   desc: String, timestamp: Long, startType: String, path: String,
                                   frameworkVersion: Int, behavior: EventRecord.EventType) {
        // AppletStartEventPayload takes desc first, then startTime, startType and path.
        dispatchEvent(appletId, AppletStartEvent(timestamp, appletId, sessionId, sequence, isTrial,
                userId, appletVersion, apiUrl, AppletStartEventPayload(desc, startTime, startType, path), frameworkVersion), behavior)
    }

    override fun recordAppletStartFail(appletId: String, sessionId: String?, sequence: Int?, isTrial: Boolean?,
                                       userId: String?, appletVersion: String?, apiUrl: String, desc: String,
                                       timestamp: Long, frameworkVersion: Int,
                                       behavior: EventRecord.EventType) {
        dispatchEvent(appletId, AppletStartFailEvent(timestamp, appletId, sessionId, sequence, isTrial,
                userId, appletVersion, apiUrl, AppletStartFailEventPayload(desc), frameworkVersion), behavior)
    }

    override fun recordAppletClose(appletId: String, sessionId: String?, sequence: Int?, isTrial: Boolean?,
                                   userId: String?, appletVersion: String?, apiUrl: String, timestamp: Long,
                                   stayTime: Long, closeTime: Long, path: String,
                                   frameworkVersion: Int, behavior: EventRecord.EventType) {
        // AppletCloseEventPayload orders its values as closeTime, stayTime, path.
        dispatchEvent(appletId, AppletCloseEvent(timestamp, appletId, sessionId, sequence, isTrial,
                userId, appletVersion, apiUrl, AppletCloseEventPayload(closeTime, stayTime, path),
                frameworkVersion), behavior)
    }

    override fun recordPageShow(appletId: String, sessionId: String?, sequence: Int?, isTrial: Boolean?,
                                userId: String?, appletVersion: String?, apiUrl: String, pageId: String,
                                pagePath: String, timestamp: Long, frameworkVersion: Int,
                                behavior: EventRecord.EventType) {
        // A page show event carries pageId and pagePath but no duration, unlike page hide
        // (stayTime) and page load (loadTime).
        dispatchEvent(appletId, PageShowEvent(timestamp, appletId, sessionId, sequence, isTrial, userId,
                appletVersion, apiUrl, PageShowEventPayload(pageId, pagePath), frameworkVersion), behavior)
    }

    override fun recordPageLoad(appletId: String, sessionId: String?, sequence: Int?, isTrial: Boolean?,
                                userId: String?, appletVersion: String?, apiUrl: String, pageId: String,
                                pagePath: String, timestamp: Long, loadTime: Long, frameworkVersion: Int,
                                behavior: EventRecord.EventType) {
        dispatchEvent(appletId, PageLoadEvent(timestamp, appletId, sessionId, sequence, isTrial, userId,
                appletVersion, apiUrl, PageLoadEventPayload(pageId, loadTime, pagePath), frameworkVersion), behavior)
    }

    override fun recordApmMonitor(appletId: String, sessionId: String?, sequence: Int?, isTrial: Boolean?,
                                  userId: String?, appletVersion: String?, apiUrl: String,
                                  eventType: String, eventName: String, timestamp: Long,
                                  payload: String, frameworkVersion: Int,
                                  behavior: EventRecord.EventType) {
        // The payload string is parsed before dispatch and outside any try, so malformed JSON
        // throws from this method and no event is dispatched.
        val payloadObj = gSon.fromJson(
                payload, JsonObject::class.java)
        // ApmMonitorEvent is the only event here built with eventType and eventName, which come
        // ahead of timestamp in its constructor.
        dispatchEvent(appletId, ApmMonitorEvent(eventType, eventName, timestamp, appletId, sessionId, sequence, isTrial,
                userId, appletVersion, apiUrl, payloadObj, frameworkVersion), behavior)
    }

    override fun recordAppletCustom(appletId: String, sessionId: String?, sequence: Int?, isTrial: Boolean?,
                                    userId: String?, appletVersion: String?, apiUrl: String, timestamp: Long,
                                    customData: String, frameworkVersion: Int, behavior: EventRecord.EventType) {
        // The custom event still gets a fresh EventPayload that can receive net_name, while the
        // parsed custom data travels separately as the last constructor argument.
        val payloadObj = EventPayload()
        // As in recordApmMonitor, malformed customData throws here before anything is dispatched.
        val customDataObj = gSon.fromJson(
                customData, JsonObject::class.java)
        dispatchEvent(appletId, AppletCustomEvent(timestamp, appletId, sessionId, sequence, isTrial, userId,
                appletVersion, apiUrl, payloadObj, frameworkVersion, customDataObj), behavior)
    }

    /**
     * The local recording path that every dispatch route ends in. Exceptions thrown while
     * stamping, converting, or inside listener calls that answer synchronously are logged and
     * swallowed, so the caller never sees them. Work a listener performs later from its own
     * callbacks runs outside this try.
     */
    fun recordEvent(event: Event<*>) {
        try {
            addCommonData(event)
            FLog.d(TAG, "recordEvent $event")
            // With no listeners, the event is logged and dropped after addCommonData has already
            // stamped it. Nothing reaches the store, because storing happens only through a
            // listener's answers.
            if (callbacks.isEmpty()) {
                FLog.d(TAG, "recordEvent callbacks is empty")
                return
            }
            val reportEvent = event.toReportEvent()
            // Only the first matching callback gets the event; it is stored when that
            // callback accepts it and its processing reports false.
            callbacks.firstOrNull {
                it.matchesEvent(reportEvent)
            }?.also { matchCallback ->
                matchCallback.interceptEvent(reportEvent) { intercept ->
                    if (intercept) {
                        matchCallback.processEvent(reportEvent) { result ->
                            if (!result) {
                                sendReportEvent(reportEvent)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FLog.w(TAG, "recordEvent error", e)
        }
    }

    /**
     * Returns null when FinAppClient has no application, so every store operation below then
     * quietly does nothing.
     */
    private fun getStoreManager(): StoreManager? {
        val context = FinAppClient.application
        if (context == null) {
            FLog.w(TAG, "getStoreManager failed, context is null")
            return null
        }
        return StoreManager.getInstance(context)
    }

    /**
     * The event goes into the store chosen by its own apiUrl, and a null store skips the append.
     * The append and the broadcast sit in separate try blocks, so a failing store still lets
     * listeners hear of the event. A listener that throws stops only the listeners after it.
     */
    private fun sendReportEvent(reportEvent: ReportEvent) {
        FLog.d(TAG, "recordReportEvent : $reportEvent")
        try {
            getStoreManager()?.also { storeManager ->
                storeManager.getReportEventStore(reportEvent.apiUrl)?.appendEvent(reportEvent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            callbacks.forEach {
                it.onReportEvent(reportEvent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FLog.w(TAG, "recordReportEvent error", e)
        }
    }

    /**
     * Reads every stored event for apiServer through getAll2 and keeps the first limit of them in
     * the order getAll2 returns. A limit of 0 gives an empty list, and a limit above the stored
     * count returns them all. A negative limit makes take throw; that exception is caught and
     * yields null, as does a missing context or store.
     */
    override fun getReportEvents(apiServer: String, limit: Int): List<ReportEvent>? {
        try {
            return getStoreManager()?.let { storeManager ->
                val eventStore = storeManager.getReportEventStore(apiServer)
                eventStore?.getAll2()?.take(limit)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Removes the given events from the apiServer store through removeEntities. A missing context,
     * a missing store or a failure is swallowed silently.
     */
    override fun saveReportEvents(apiServer: String, events: List<ReportEvent>) {
        try {
            getStoreManager()?.let { storeManager ->
                val eventStore = storeManager.getReportEventStore(apiServer)
                eventStore?.removeEntities(events)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A failed request or download of an applet (its info, framework or package), under the
     * applet's version, sequence, gray flag, framework version and group.
     */
    fun record(
        appId: String?, version: String?, sequence: Int?, inGrayRelease: Boolean?, frameworkVersion: String?,
        groupId: String?, apiServer: String?, url: String?, message: String?, timestamp: Long, from: Int,
        eventType: EventRecord.EventType
    ) = recordAccessException(
        appId.orEmpty(), version, sequence, inGrayRelease, frameworkVersion, groupId, apiServer.orEmpty(),
        url.orEmpty(), message.orEmpty(), timestamp, from, eventType
    )

    /** A monitoring event the applet reports (a JS error, ...) with its payload as JSON. */
    fun record(
        appId: String, version: String?, sequence: Int?, inGrayRelease: Boolean?, frameworkVersion: String?,
        groupId: String?, apiServer: String, eventType: String, eventName: String, timestamp: Long,
        payload: String, from: Int
    ) = recordApmMonitor(
        appId, version, sequence, inGrayRelease, frameworkVersion, groupId, apiServer, eventType, eventName,
        timestamp, payload, from, EventRecord.EventType.DEFAULT
    )

    /** A launch that ended on its first page: how long it took, how it started and on which path. */
    fun recordAppletStartEvent(
        appId: String, version: String?, sequence: Int?, inGrayRelease: Boolean?, frameworkVersion: String?,
        groupId: String?, apiServer: String, duration: Long, desc: String, timestamp: Long, startType: String,
        path: String, from: Int
    ) = recordAppletStart(
        appId, version, sequence, inGrayRelease, frameworkVersion, groupId, apiServer, duration, desc, timestamp,
        startType, path, from, EventRecord.EventType.DEFAULT
    )

    /**
     * Forwards its arguments in the same positions to recordAppletStartFail, always with DEFAULT
     * behavior, so this failure event is routed through the host path.
     */
    fun recordAppletStartFailEvent(
        appId: String, version: String?, sequence: Int?, inGrayRelease: Boolean?, frameworkVersion: String?,
        groupId: String?, apiServer: String, desc: String, timestamp: Long, from: Int
    ) = recordAppletStartFail(
        appId, version, sequence, inGrayRelease, frameworkVersion, groupId, apiServer, desc, timestamp, from,
        EventRecord.EventType.DEFAULT
    )

    /** The applet's own data it reports. */
    fun recordCustomEvent(
        appId: String, version: String?, sequence: Int?, inGrayRelease: Boolean?, frameworkVersion: String?,
        groupId: String?, apiServer: String, timestamp: Long, data: String, from: Int
    ) = recordAppletCustom(
        appId, version, sequence, inGrayRelease, frameworkVersion, groupId, apiServer, timestamp, data, from,
        EventRecord.EventType.DEFAULT
    )

    /** A page left after [stayTime] ms on it. */
    fun recordPageHideEvent(
        appId: String, version: String?, sequence: Int?, inGrayRelease: Boolean?, frameworkVersion: String?,
        groupId: String?, apiServer: String, pageId: String, pagePath: String, timestamp: Long, stayTime: Long,
        from: Int
    ) = recordPageHide(
        appId, version, sequence, inGrayRelease, frameworkVersion, groupId, apiServer, pageId, pagePath, timestamp,
        stayTime, from, EventRecord.EventType.DEFAULT
    )

    /**
     * Always uses DEFAULT routing, forwarding its arguments in the same positions to
     * recordPageShow.
     */
    fun recordPageShowEvent(
        appId: String, version: String?, sequence: Int?, inGrayRelease: Boolean?, frameworkVersion: String?,
        groupId: String?, apiServer: String, pageId: String, pagePath: String, timestamp: Long, from: Int
    ) = recordPageShow(
        appId, version, sequence, inGrayRelease, frameworkVersion, groupId, apiServer, pageId, pagePath, timestamp,
        from, EventRecord.EventType.DEFAULT
    )
}
