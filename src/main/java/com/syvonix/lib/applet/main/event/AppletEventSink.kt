package com.syvonix.lib.applet.main.event

/** Where the launch events of an applet (download start, service ready, ...) are recorded. */
internal interface AppletEventSink {

    fun recordEvent(appId: String, eventName: String, timestamp: Long)

    fun recordEvent(appId: String, packName: String, eventName: String, timestamp: Long)
}
