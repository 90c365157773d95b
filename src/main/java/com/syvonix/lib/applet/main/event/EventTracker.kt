package com.syvonix.lib.applet.main.event

import com.syvonix.lib.applet.main.host.Host

/**
 * Records the launch events of one running applet with their time, for the performance profile;
 * an event is recorded only in debug mode or when it is forced.
 */
class EventTracker(private val host: Host?) {

    private val sink: AppletEventSink by lazy { AppletEventRecorder() }

    private val appId: String get() = host?.appId.orEmpty()

    fun track(eventName: String, force: Boolean, extras: Map<String, Any?>? = null) {
        if (!force && host?.finAppConfig?.isDebugMode != true) return
        val packName = extras?.get("packName") as? String
        if (packName != null) {
            sink.recordEvent(appId, packName, eventName, System.currentTimeMillis())
        } else {
            sink.recordEvent(appId, eventName, System.currentTimeMillis())
        }
    }

    /** An event with a description (for the reports); it is always recorded. */
    fun track(eventName: String, desc: String, extras: Map<String, Any?>?) {
        sink.recordEvent(appId, if (desc.isEmpty()) eventName else "$eventName:$desc", System.currentTimeMillis())
    }

    /** An event that happened at [timestamp] (the applet's start time, ...). */
    fun trackEvent(eventName: String, timestamp: Long = System.currentTimeMillis(), force: Boolean = true) {
        if (!force && host?.finAppConfig?.isDebugMode != true) return
        sink.recordEvent(appId, eventName, timestamp)
    }
}
