/*
 * Turns applet reporting calls into typed event objects and forwards each one over IPC to the host
 * that owns the applet. Each record override looks up a host with findHost(appletId), wraps its
 * arguments in the matching Event subtype and payload, and passes both to dispatchRecord with a
 * lambda that calls routeEvent. routeEvent picks the IPC method from the event's runtime type and
 * flattens the event's fields into arguments. It sends them through sendToHost, which runs the
 * call inside host.callIpc and catches exceptions. getReportEvents, saveReportEvents, addCallback
 * and recordError have no storage or callback logic in this class.
 */
package com.syvonix.lib.applet.report

import com.syvonix.lib.applet.db.entity.ReportEvent
import com.syvonix.lib.applet.ipc.IpcChannel
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.common.gSon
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
import com.google.gson.JsonObject

/**
 * Declares no fields of its own; host lookup and dispatch come from AbsEventRecorder through
 * findHost and dispatchRecord, so all the record overrides below share no state here.
 */
class ReportEventSender : AbsEventRecorder() {
    /**
     * Returns null for every apiServer and count, so a caller asking this recorder for stored
     * events never gets a list back.
     */
    override fun getReportEvents(apiServer: String, count: Int): List<ReportEvent>? {
        return null
    }

    /**
     * Has an empty body: an error passed here builds no event and sends no IPC call, unlike the
     * other record overrides.
     */
    override fun recordError(appletId: String, appletVer: String?, appletSequence: Int?, isGray: Boolean?, basicPackVersion: String?, organId: String?, apiUrl: String, desc: String, timestamp: Long, from: Int, behavior: EventRecord.EventType) {
    }

    override fun recordAppletLaunch(appletId: String, appletVer: String?, appletSequence: Int?, isGray: Boolean?, basicPackVersion: String?, organId: String?, apiUrl: String, timestamp: Long, from: Int, behavior: EventRecord.EventType) {
        // Launch events carry an empty EventPayload, so routeEvent sends only the common applet
        // fields. As in every record override here, the behavior argument is not put into the
        // event and never reaches the host.
        dispatchRecord(findHost(appletId), AppletLaunchEvent(timestamp, appletId, appletVer, appletSequence, isGray, basicPackVersion, organId, apiUrl, EventPayload(), from)) { host: Host, someEvent: Event<*> -> routeEvent(host, someEvent) }
    }

    override fun recordElementClick(appletId: String, appletVer: String?, appletSequence: Int?, isGray: Boolean?, basicPackVersion: String?, organId: String?, apiUrl: String, timestamp: Long, from: Int, behavior: EventRecord.EventType) {
        // Click events use an empty EventPayload, so no element detail is part of the event;
        // routeEvent forwards only the common fields plus timestamp and from.
        dispatchRecord(findHost(appletId), ElementClickEvent(timestamp, appletId, appletVer, appletSequence, isGray, basicPackVersion, organId, apiUrl, EventPayload(), from)) { host: Host, someEvent: Event<*> -> routeEvent(host, someEvent) }
    }

    /**
     * Ignores the callback, so nothing registered here is kept or invoked later.
     */
    override fun <T : EventRecord.RecordCallback> addCallback(callback: T) {
    }

    /**
     * Share events carry an empty EventPayload and are sent under the IPC name
     * recordAppletShareEvent.
     */
    override fun recordAppletShare(appletId: String, appletVer: String?, appletSequence: Int?, isGray: Boolean?, basicPackVersion: String?, organId: String?, apiUrl: String, timestamp: Long, from: Int, behavior: EventRecord.EventType) {
        dispatchRecord(findHost(appletId), AppletShareEvent(timestamp, appletId, appletVer, appletSequence, isGray, basicPackVersion, organId, apiUrl, EventPayload(), from)) { host: Host, someEvent: Event<*> -> routeEvent(host, someEvent) }
    }

    /**
     * Has an empty body, so the given events are not written anywhere by this class.
     */
    override fun saveReportEvents(apiServer: String, events: List<ReportEvent>) {
    }

    /**
     * Wraps one IPC call for routeEvent. eventName is handed to host.callIpc, and block is an
     * IpcChannel extension lambda, so the IPC methods inside it are called on the channel that
     * callIpc supplies. Only Exception is caught; an Error thrown from block still propagates.
     */
    private fun sendToHost(host: Host, eventName: String, block: IpcChannel.() -> Unit) {
        host.callIpc(eventName) {
            try {
                // Here this is the IpcChannel receiver given by callIpc, which block needs as its
                // receiver. Any Exception it throws is printed and swallowed, so a failed send
                // does not reach the record method that triggered it.
                block.invoke(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Gives callIpc a null result, because these report calls produce no reply value.
            null
        }
    }

    private fun routeEvent(host: Host, event: Event<*>) {
        // Has no else branch, so an Event subtype not listed here is dropped without any IPC call.
        // Each branch turns applet_sequence and is_gray into strings with ?.toString(): a sequence
        // of 3 becomes "3", true becomes "true", and null stays null. The name passed to
        // sendToHost matches the channel method called in the same branch.
        when (event) {
            is AppletLaunchEvent -> {
                // Launch, show, share and click branches send the same nine arguments, ending with
                // timestamp and from; only the IPC name and method differ.
                sendToHost(host, "recordAppletLaunchEvent") {
                    recordAppletLaunchEvent(event.applet_id,
                            event.applet_ver,
                            event.applet_sequence?.toString(),
                            event.is_gray?.toString(),
                            event.basic_pack_version,
                            event.organ_id,
                            event.apiUrl,
                            event.timestamp,
                            event.from)
                }
            }
            is AppletShowEvent -> {
                sendToHost(host, "recordAppletShowEvent") {
                    recordAppletShowEvent(event.applet_id,
                            event.applet_ver,
                            event.applet_sequence?.toString(),
                            event.is_gray?.toString(),
                            event.basic_pack_version,
                            event.organ_id,
                            event.apiUrl,
                            event.timestamp,
                            event.from)
                }
            }
            is AppletHideEvent -> {
                // stay_time and path come from the AppletHideEventPayload that recordAppletHide
                // built from its duration and path arguments. They are sent after timestamp.
                sendToHost(host, "recordAppletHideEvent") {
                    recordAppletHideEvent(event.applet_id,
                            event.applet_ver,
                            event.applet_sequence?.toString(),
                            event.is_gray?.toString(),
                            event.basic_pack_version,
                            event.organ_id,
                            event.apiUrl,
                            event.timestamp,
                            event.payload.stay_time,
                            event.payload.path,
                            event.from)
                }
            }
            is AppletStartEvent -> {
                // Payload fields are read by name here, so their order in this call (start_time,
                // desc, then timestamp, start_type, path) does not have to match the constructor
                // order used in recordAppletStart.
                sendToHost(host, "recordAppletStartEvent") {
                    recordAppletStartEvent(event.applet_id,
                            event.applet_ver,
                            event.applet_sequence?.toString(),
                            event.is_gray?.toString(),
                            event.basic_pack_version,
                            event.organ_id,
                            event.apiUrl,
                            event.payload.start_time,
                            event.payload.desc,
                            event.timestamp,
                            event.payload.start_type,
                            event.payload.path,
                            event.from)
                }
            }
            is AppletStartFailEvent -> {
                // Sends only the failure description from the payload, placed before timestamp.
                sendToHost(host, "recordAppletStartFailEvent") {
                    recordAppletStartFailEvent(event.applet_id,
                            event.applet_ver,
                            event.applet_sequence?.toString(),
                            event.is_gray?.toString(),
                            event.basic_pack_version,
                            event.organ_id,
                            event.apiUrl,
                            event.payload.desc,                   //错误描述
                            event.timestamp,
                            event.from)
                }
            }
            is AppletCloseEvent -> {
                // Sends payload stay_time, close_time and path after timestamp. These come from
                // the AppletCloseEventPayload that recordAppletClose fills from openTime,
                // closeTime and path.
                sendToHost(host, "recordAppletCloseEvent") {
                    recordAppletCloseEvent(event.applet_id,
                            event.applet_ver,
                            event.applet_sequence?.toString(),
                            event.is_gray?.toString(),
                            event.basic_pack_version,
                            event.organ_id,
                            event.apiUrl,
                            event.timestamp,
                            event.payload.stay_time,
                            event.payload.close_time,
                            event.payload.path,
                            event.from)
                }
            }
            is AppletShareEvent -> {
                // Share events have no payload fields of their own to send.
                sendToHost(host, "recordAppletShareEvent") {
                    recordAppletShareEvent(event.applet_id,
                            event.applet_ver,
                            event.applet_sequence?.toString(),
                            event.is_gray?.toString(),
                            event.basic_pack_version,
                            event.organ_id,
                            event.apiUrl,
                            event.timestamp,
                            event.from)
                }
            }
            is ElementClickEvent -> {
                // Sent with the same common argument list as launch and share.
                sendToHost(host, "recordElementClickEvent") {
                    recordElementClickEvent(event.applet_id,
                            event.applet_ver,
                            event.applet_sequence?.toString(),
                            event.is_gray?.toString(),
                            event.basic_pack_version,
                            event.organ_id,
                            event.apiUrl,
                            event.timestamp,
                            event.from)
                }
            }
            is PageShowEvent -> {
                // Page events put page_id and page_path before timestamp. Show adds nothing after
                // it, while the hide and load branches below add one duration value after
                // timestamp.
                sendToHost(host, "recordPageShowEvent") {
                    recordPageShowEvent(event.applet_id,
                            event.applet_ver,
                            event.applet_sequence?.toString(),
                            event.is_gray?.toString(),
                            event.basic_pack_version,
                            event.organ_id,
                            event.apiUrl,
                            event.payload.page_id,
                            event.payload.page_path,
                            event.timestamp,
                            event.from)
                }
            }
            is PageHideEvent -> {
                // stay_time here is the duration given to recordPageHide, sent after timestamp.
                sendToHost(host, "recordPageHideEvent") {
                    recordPageHideEvent(event.applet_id,
                            event.applet_ver,
                            event.applet_sequence?.toString(),
                            event.is_gray?.toString(),
                            event.basic_pack_version,
                            event.organ_id,
                            event.apiUrl,
                            event.payload.page_id,
                            event.payload.page_path,
                            event.timestamp,
                            event.payload.stay_time,
                            event.from)
                }
            }
            is PageLoadEvent -> {
                // load_time is the loadTime given to recordPageLoad, sent after timestamp.
                sendToHost(host, "recordPageLoadEvent") {
                    recordPageLoadEvent(event.applet_id,
                            event.applet_ver,
                            event.applet_sequence?.toString(),
                            event.is_gray?.toString(),
                            event.basic_pack_version,
                            event.organ_id,
                            event.apiUrl,
                            event.payload.page_id,
                            event.payload.page_path,
                            event.timestamp,
                            event.payload.load_time,
                            event.from)
                }
            }
            is AccessExceptionEvent -> {
                // Sends the accessed url and its description from AccessExceptionEventPayload
                // before timestamp.
                sendToHost(host, "recordAccessExceptionEvent") {
                    recordAccessExceptionEvent(event.applet_id,
                            event.applet_ver,
                            event.applet_sequence?.toString(),
                            event.is_gray?.toString(),
                            event.basic_pack_version,
                            event.organ_id,
                            event.apiUrl,
                            event.payload.url,
                            event.payload.desc,
                            event.timestamp,
                            event.from)
                }
            }
            is ApmMonitorEvent -> {
                // event_type and event_name are top-level event fields rather than payload fields.
                // The payload parsed from JSON in recordApmMonitor is turned back into text with
                // toString, so formatting can change: { "a" : 1 } arrives as {"a":1}.
                sendToHost(host, "recordApmMonitorEvent") {
                    recordApmMonitorEvent(event.applet_id,
                            event.applet_ver,
                            event.applet_sequence?.toString(),
                            event.is_gray?.toString(),
                            event.basic_pack_version,
                            event.organ_id,
                            event.apiUrl,
                            event.event_type,
                            event.event_name,
                            event.timestamp,
                            event.payload.toString(),
                            event.from)
                }
            }
            is AppletCustomEvent -> {
                // The IPC name is recordCustomDataEvent. Only custom_data is sent, re-serialized
                // from the JsonObject parsed in recordAppletCustom; the empty EventPayload on this
                // event is not sent.
                sendToHost(host, "recordCustomDataEvent") {
                    recordCustomDataEvent(event.applet_id,
                            event.applet_ver,
                            event.applet_sequence?.toString(),
                            event.is_gray?.toString(),
                            event.basic_pack_version,
                            event.organ_id,
                            event.apiUrl,
                            event.timestamp,
                            event.custom_data.toString(),
                            event.from)
                }
            }
        }
    }

    override fun recordPageHide(appletId: String, appletVer: String?, appletSequence: Int?, isGray: Boolean?, basicPackVersion: String?, organId: String?, apiUrl: String, pageId: String, pagePath: String, timestamp: Long, duration: Long, from: Int, behavior: EventRecord.EventType) {
        // The duration argument becomes the stay time that routeEvent later reads from
        // PageHideEventPayload; pageId and pagePath fill the page fields.
        dispatchRecord(findHost(appletId), PageHideEvent(timestamp, appletId, appletVer, appletSequence, isGray, basicPackVersion, organId, apiUrl, PageHideEventPayload(pageId, duration, pagePath), from)) { host: Host, someEvent: Event<*> -> routeEvent(host, someEvent) }
    }

    override fun recordAccessException(appletId: String, appletVer: String?, appletSequence: Int?, isGray: Boolean?, basicPackVersion: String?, organId: String?, apiUrl: String, url: String, desc: String, timestamp: Long, from: Int, behavior: EventRecord.EventType) {
        // The url and desc arguments go into AccessExceptionEventPayload and are sent in that
        // order by routeEvent.
        dispatchRecord(findHost(appletId), AccessExceptionEvent(timestamp, appletId, appletVer, appletSequence, isGray, basicPackVersion, organId, apiUrl, AccessExceptionEventPayload(url, desc), from)) { host: Host, someEvent: Event<*> -> routeEvent(host, someEvent) }
    }

    override fun recordAppletShow(appletId: String, appletVer: String?, appletSequence: Int?, isGray: Boolean?, basicPackVersion: String?, organId: String?, apiUrl: String, timestamp: Long, from: Int, behavior: EventRecord.EventType) {
        // Show events carry an empty EventPayload, so only the common fields reach the host.
        dispatchRecord(findHost(appletId), AppletShowEvent(timestamp, appletId, appletVer, appletSequence, isGray, basicPackVersion, organId, apiUrl, EventPayload(), from)) { host: Host, someEvent: Event<*> -> routeEvent(host, someEvent) }
    }

    override fun recordAppletHide(appletId: String, appletVer: String?, appletSequence: Int?, isGray: Boolean?, basicPackVersion: String?, organId: String?, apiUrl: String, timestamp: Long, duration: Long, path: String, from: Int, behavior: EventRecord.EventType) {
        // AppletHideEventPayload takes path before duration, the reverse of this method's
        // parameter order, so a change to either signature must keep the two in step.
        dispatchRecord(findHost(appletId), AppletHideEvent(timestamp, appletId, appletVer, appletSequence, isGray, basicPackVersion, organId, apiUrl, AppletHideEventPayload(path, duration), from)) { host: Host, someEvent: Event<*> -> routeEvent(host, someEvent) }
    }

    override fun recordAppletStart(appletId: String, appletVer: String?, appletSequence: Int?, isGray: Boolean?, basicPackVersion: String?, organId: String?, apiUrl: String, loadTime: Long, eventDesc: String, timestamp: Long, openType: String, path: String, from: Int, behavior: EventRecord.EventType) {
        // The payload constructor receives eventDesc, loadTime, openType, path in that order,
        // which differs from the order of the method's own parameters.
        dispatchRecord(findHost(appletId), AppletStartEvent(timestamp, appletId, appletVer, appletSequence, isGray, basicPackVersion, organId, apiUrl, AppletStartEventPayload(eventDesc, loadTime, openType, path), from)) { host: Host, someEvent: Event<*> -> routeEvent(host, someEvent) }
    }

    override fun recordAppletStartFail(appletId: String, appletVer: String?, appletSequence: Int?, isGray: Boolean?, basicPackVersion: String?, organId: String?, apiUrl: String, eventDesc: String, timestamp: Long, from: Int, behavior: EventRecord.EventType) {
        // Only eventDesc is kept in the payload; routeEvent sends it as the failure description.
        dispatchRecord(findHost(appletId), AppletStartFailEvent(timestamp, appletId, appletVer, appletSequence, isGray, basicPackVersion, organId, apiUrl, AppletStartFailEventPayload(eventDesc), from)) { host: Host, someEvent: Event<*> -> routeEvent(host, someEvent) }
    }

    override fun recordAppletClose(appletId: String, appletVer: String?, appletSequence: Int?, isGray: Boolean?, basicPackVersion: String?, organId: String?, apiUrl : String, timestamp: Long, closeTime: Long, openTime: Long, path: String, from: Int, behavior: EventRecord.EventType) {
        // AppletCloseEventPayload receives openTime before closeTime, the reverse of the parameter
        // list. The event timestamp is a separate value from both.
        dispatchRecord(findHost(appletId), AppletCloseEvent(timestamp, appletId, appletVer, appletSequence, isGray, basicPackVersion, organId, apiUrl, AppletCloseEventPayload(openTime, closeTime, path), from)) { host: Host, someEvent: Event<*> -> routeEvent(host, someEvent) }
    }

    override fun recordPageShow(appletId: String, appletVer: String?, appletSequence: Int?, isGray: Boolean?, basicPackVersion: String?, organId: String?, apiUrl : String, pageId: String, pagePath: String, timestamp: Long, from: Int, behavior: EventRecord.EventType) {
        // pageId and pagePath go into PageShowEventPayload; routeEvent sends them before
        // timestamp.
        dispatchRecord(findHost(appletId), PageShowEvent(timestamp, appletId, appletVer, appletSequence, isGray, basicPackVersion, organId, apiUrl, PageShowEventPayload(pageId, pagePath), from)) { host: Host, someEvent: Event<*> -> routeEvent(host, someEvent) }
    }

    override fun recordPageLoad(appletId: String, appletVer: String?, appletSequence: Int?, isGray: Boolean?, basicPackVersion: String?, organId: String?, apiUrl : String, pageId: String, pagePath: String, timestamp: Long, loadTime: Long, from: Int, behavior: EventRecord.EventType) {
        // loadTime becomes the payload's load time, which routeEvent sends after timestamp.
        dispatchRecord(findHost(appletId), PageLoadEvent(timestamp, appletId, appletVer, appletSequence, isGray, basicPackVersion, organId, apiUrl, PageLoadEventPayload(pageId, loadTime, pagePath), from)) { host: Host, someEvent: Event<*> -> routeEvent(host, someEvent) }
    }

    override fun recordApmMonitor(appletId: String, appletVer: String?, appletSequence: Int?, isGray: Boolean?, basicPackVersion: String?, organId: String?, apiUrl : String, eventType: String, eventName: String, timestamp: Long, payload: String, from: Int, behavior: EventRecord.EventType) {
        // The host is looked up before the payload text is parsed, and that parse runs here rather
        // than inside sendToHost.
        val host = findHost(appletId)
        // Gson throws a JsonSyntaxException if payload is not well-formed JSON. This happens
        // before dispatchRecord and outside sendToHost's try block, so the exception reaches the
        // caller of recordApmMonitor and nothing is sent.
        val payloadJson = gSon.fromJson(payload, JsonObject::class.java)
        // Unlike the other events, ApmMonitorEvent takes eventType and eventName before timestamp
        // and receives the parsed JSON directly as its payload.
        dispatchRecord(host, ApmMonitorEvent(eventType, eventName, timestamp, appletId, appletVer, appletSequence, isGray, basicPackVersion, organId, apiUrl, payloadJson, from)) { hostTarget: Host, someEvent: Event<*> -> routeEvent(hostTarget, someEvent) }
    }

    override fun recordAppletCustom(appletId: String, appletVer: String?, appletSequence: Int?, isGray: Boolean?, basicPackVersion: String?, organId: String?, apiUrl : String, timestamp: Long, customData: String, from: Int, behavior: EventRecord.EventType) {
        val host = findHost(appletId)
        // The custom event still needs an EventPayload, so an empty one is supplied; the caller's
        // data travels in the separate custom_data field instead.
        val payload = EventPayload()
        // Parsing happens before dispatch, so malformed customData makes Gson throw here. The
        // exception reaches the caller and no event is built.
        val customDataJson = gSon.fromJson(customData, JsonObject::class.java)

        // customDataJson is the last constructor argument, after from, which is where routeEvent
        // later reads it back as custom_data.
        dispatchRecord(host, AppletCustomEvent(timestamp, appletId, appletVer, appletSequence, isGray, basicPackVersion, organId, apiUrl, payload, from, customDataJson)) { hostTarget: Host, someEvent: Event<*> -> routeEvent(hostTarget, someEvent) }
    }
}
