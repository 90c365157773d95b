package com.syvonix.lib.applet.modules.profiler

import com.syvonix.lib.applet.main.event.AppletEvent
import com.syvonix.lib.applet.modules.log.FLog

/**
 * Keeps each applet's start events in order and logs each one with the time since that applet's
 * first event, so the slow steps of a start show in the log.
 */
internal class FinAppletPerformanceProfiler {

    private val events = mutableMapOf<String, MutableList<AppletEvent>>()

    @Synchronized
    fun record(event: AppletEvent, packName: String? = null) {
        val list = events.getOrPut(event.appId) { mutableListOf() }
        list.add(event)
        val elapsed = event.timestamp - list.first().timestamp
        FLog.d(TAG, "${event.appId} ${event.name}${packName?.let { " ($it)" }.orEmpty()} +${elapsed}ms")
    }

    private companion object {
        const val TAG = "AppletProfiler"
    }
}
