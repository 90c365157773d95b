/*
 * Implements the event sink by wrapping each reported event in an AppletEvent and passing it to a
 * profiler that is only created on first use.
 */
package com.syvonix.lib.applet.main.event

import com.syvonix.lib.applet.modules.profiler.FinAppletPerformanceProfiler

internal class AppletEventRecorder : AppletEventSink {

    val finAppletPerformanceProfiler by lazy {
        FinAppletPerformanceProfiler()
    }

    override fun recordEvent(appId: String, eventName: String, timestamp: Long) {
        finAppletPerformanceProfiler.record(AppletEvent(appId, eventName, timestamp))
    }

    /**
     * The pack name is not stored in the event; it goes to the profiler as a separate argument.
     */
    override fun recordEvent(appId: String, packName: String, eventName: String, timestamp: Long) {
        finAppletPerformanceProfiler.record(AppletEvent(appId, eventName, timestamp), packName)
    }
}
