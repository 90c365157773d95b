package com.syvonix.lib.applet.modules.report.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.syvonix.lib.applet.db.entity.ReportEvent
import com.syvonix.lib.applet.modules.common.gSon
import java.util.UUID

/** One report event of an applet; [payload] holds what is particular to its [event_type]. */
open class Event<T>(
    val event_type: String,
    val timestamp: Long,
    val applet_id: String,
    var applet_ver: String?,
    var applet_sequence: Int?,
    @field:SerializedName("is_gray") private var gray: Boolean?,
    var basic_pack_version: String?,
    var organ_id: String?,
    val apiUrl: String,
    val payload: T,
    val from: Int
) {
    var userId: String? = null

    fun set_gray(gray: Boolean?) {
        this.gray = gray
    }

    /** Whether the event's applet runs a gray (staged) release. */
    val is_gray: Boolean?
        get() = gray
}

fun Event<*>.toReportEvent() = ReportEvent(UUID.randomUUID().toString(), apiUrl, event_type, userId, gSon.toJson(this))

@Suppress("UNCHECKED_CAST")
fun <T> ReportEvent.toEvent(): Event<T> = gSon.fromJson(payload, Event::class.java) as Event<T>

open class EventPayload {
    var net_name: String? = null
}

class AccessExceptionEventPayload(val url: String, val desc: String) : EventPayload()
class AppletCloseEventPayload(val close_time: Long, val stay_time: Long, val path: String) : EventPayload()
class AppletHideEventPayload(val path: String, val stay_time: Long) : EventPayload()
class AppletStartEventPayload(val desc: String, val start_time: Long, val start_type: String, val path: String) : EventPayload()
class AppletStartFailEventPayload(val desc: String) : EventPayload()
class PageHideEventPayload(val page_id: String, val stay_time: Long, val page_path: String) : EventPayload()
class PageLoadEventPayload(val page_id: String, val load_time: Long, val page_path: String) : EventPayload()
class PageShowEventPayload(val page_id: String, val page_path: String) : EventPayload()

class AppletLaunchEvent(timestamp: Long, appletId: String, ver: String?, seq: Int?, gray: Boolean?, pack: String?, organ: String?, apiUrl: String, payload: EventPayload, from: Int) :
    Event<EventPayload>("applet_launch", timestamp, appletId, ver, seq, gray, pack, organ, apiUrl, payload, from)

class ElementClickEvent(timestamp: Long, appletId: String, ver: String?, seq: Int?, gray: Boolean?, pack: String?, organ: String?, apiUrl: String, payload: EventPayload, from: Int) :
    Event<EventPayload>("element_click", timestamp, appletId, ver, seq, gray, pack, organ, apiUrl, payload, from)

class AppletShareEvent(timestamp: Long, appletId: String, ver: String?, seq: Int?, gray: Boolean?, pack: String?, organ: String?, apiUrl: String, payload: EventPayload, from: Int) :
    Event<EventPayload>("applet_share", timestamp, appletId, ver, seq, gray, pack, organ, apiUrl, payload, from)

class AppletShowEvent(timestamp: Long, appletId: String, ver: String?, seq: Int?, gray: Boolean?, pack: String?, organ: String?, apiUrl: String, payload: EventPayload, from: Int) :
    Event<EventPayload>("applet_show", timestamp, appletId, ver, seq, gray, pack, organ, apiUrl, payload, from)

class AppletHideEvent(timestamp: Long, appletId: String, ver: String?, seq: Int?, gray: Boolean?, pack: String?, organ: String?, apiUrl: String, payload: AppletHideEventPayload, from: Int) :
    Event<AppletHideEventPayload>("applet_hide", timestamp, appletId, ver, seq, gray, pack, organ, apiUrl, payload, from)

class AppletStartEvent(timestamp: Long, appletId: String, ver: String?, seq: Int?, gray: Boolean?, pack: String?, organ: String?, apiUrl: String, payload: AppletStartEventPayload, from: Int) :
    Event<AppletStartEventPayload>("applet_start", timestamp, appletId, ver, seq, gray, pack, organ, apiUrl, payload, from)

class AppletStartFailEvent(timestamp: Long, appletId: String, ver: String?, seq: Int?, gray: Boolean?, pack: String?, organ: String?, apiUrl: String, payload: AppletStartFailEventPayload, from: Int) :
    Event<AppletStartFailEventPayload>("applet_start_fail", timestamp, appletId, ver, seq, gray, pack, organ, apiUrl, payload, from)

class AppletCloseEvent(timestamp: Long, appletId: String, ver: String?, seq: Int?, gray: Boolean?, pack: String?, organ: String?, apiUrl: String, payload: AppletCloseEventPayload, from: Int) :
    Event<AppletCloseEventPayload>("applet_close", timestamp, appletId, ver, seq, gray, pack, organ, apiUrl, payload, from)

class AccessExceptionEvent(timestamp: Long, appletId: String, ver: String?, seq: Int?, gray: Boolean?, pack: String?, organ: String?, apiUrl: String, payload: AccessExceptionEventPayload, from: Int) :
    Event<AccessExceptionEventPayload>("access_exception", timestamp, appletId, ver, seq, gray, pack, organ, apiUrl, payload, from)

class PageShowEvent(timestamp: Long, appletId: String, ver: String?, seq: Int?, gray: Boolean?, pack: String?, organ: String?, apiUrl: String, payload: PageShowEventPayload, from: Int) :
    Event<PageShowEventPayload>("page_show", timestamp, appletId, ver, seq, gray, pack, organ, apiUrl, payload, from)

class PageHideEvent(timestamp: Long, appletId: String, ver: String?, seq: Int?, gray: Boolean?, pack: String?, organ: String?, apiUrl: String, payload: PageHideEventPayload, from: Int) :
    Event<PageHideEventPayload>("page_hide", timestamp, appletId, ver, seq, gray, pack, organ, apiUrl, payload, from)

class PageLoadEvent(timestamp: Long, appletId: String, ver: String?, seq: Int?, gray: Boolean?, pack: String?, organ: String?, apiUrl: String, payload: PageLoadEventPayload, from: Int) :
    Event<PageLoadEventPayload>("page_load", timestamp, appletId, ver, seq, gray, pack, organ, apiUrl, payload, from)

/** An APM event names its own type; [event_name] tells which measure it carries. */
class ApmMonitorEvent(eventType: String, val event_name: String, timestamp: Long, appletId: String, ver: String?, seq: Int?, gray: Boolean?, pack: String?, organ: String?, apiUrl: String, payload: JsonObject, from: Int) :
    Event<JsonObject>(eventType, timestamp, appletId, ver, seq, gray, pack, organ, apiUrl, payload, from)

class AppletCustomEvent(timestamp: Long, appletId: String, ver: String?, seq: Int?, gray: Boolean?, pack: String?, organ: String?, apiUrl: String, payload: EventPayload, from: Int, val custom_data: JsonObject) :
    Event<EventPayload>("applet_custom", timestamp, appletId, ver, seq, gray, pack, organ, apiUrl, payload, from)
