package com.syvonix.lib.applet.sdk.api

import com.syvonix.lib.applet.sdk.model.Performance

/** The performance entries of a running applet, and who hears new ones. */
interface IAppletPerformanceManager {

    fun getPerformanceList(): List<Performance>

    fun setPerformanceBufferSize(bufferSize: Int)

    fun addPerformance(performance: Performance)

    fun enablePerformanceObserver(enable: Boolean, entryTypes: List<String>)

    /** A timed entry begins; its end ([traceEventEnd]) gives its duration. */
    fun traceEventStart(performance: Performance)

    fun traceEventEnd(performance: Performance)
}
