/*
 * Keeps a bounded in-memory list of applet performance entries, pairs trace start and end events
 * into timed entries, logs each entry and sends matching ones to the service JS bridge.
 * traceEventStart parks an entry in pendingTraceEntries. traceEventEnd finds its partner, derives
 * the duration and hands the result to addPerformance. addPerformance trims the list, appends,
 * records and notifies. Every notification reads the flag and type filter set by
 * enablePerformanceObserver.
 */
package com.syvonix.lib.applet.performance

import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.log_delegate.PerformanceLogDelegate
import com.syvonix.lib.applet.sdk.api.IAppletPerformanceManager
import com.syvonix.lib.applet.sdk.model.Performance
import java.util.concurrent.CopyOnWriteArrayList

/**
 * PerformanceManager实现类
 *
 */
internal class PerformanceManagerImpl(private val host: Host) : IAppletPerformanceManager {

    private var performanceObserverEnabled = false
    private var observerEntryTypes: List<String>? = null
    private val performanceList = CopyOnWriteArrayList<Performance>()
    private val pendingTraceEntries = CopyOnWriteArrayList<Performance>()
    /**
     * Limit on entries not marked inner. Inner entries do not count toward it, but they can be
     * evicted while trimming.
     */
    private var bufferSize = 30

    /**
     * Returns a snapshot copy, so callers never change the stored list.
     */
    override fun getPerformanceList(): List<Performance> {
        return performanceList.toList()
    }


    override fun setPerformanceBufferSize(bufferSize: Int) {
        this.bufferSize = bufferSize
    }

    override fun addPerformance(performance: Performance) {
        FLog.d(TAG, "addPerformance: " + performance.entryType + " " + performance.name + " " + performance.duration +
                (performance.lazyLoadTime?.let { " lazyLoadTime:" + it.toLong() } ?: ""))
        // Trimming and appending share one lock, so two concurrent adds cannot both trim against
        // the same count.
        synchronized(performanceList) {
            if (performanceList.isNotEmpty()) {
                // 根据数量筛选出所有外部分配进来的Performance数量
                if (!performance.isInnerEntry) {
                    // Example: with bufferSize 30 and 30 outer entries stored, the loop drops from
                    // the head until 29 outer entries remain, and any inner entries ahead of them
                    // go too. A bufferSize of zero or less empties the list.
                    var count = performanceList.filter { !it.isInnerEntry }.size
                    while (count >= bufferSize && performanceList.isNotEmpty()) {
                        val item = performanceList.removeAt(0)
                        if (!item.isInnerEntry) {
                            count--
                        }
                    }
                }
            }
            performanceList.add(performance)
        }
        //记录性能数据
        PerformanceLogDelegate.recordPerformance(host.finAppInfo, performance)
        //当数据enable之后就通知回调
        notifyObserver(performance)

    }

    override fun enablePerformanceObserver(enable: Boolean, entryTypes: List<String>) {
        this.performanceObserverEnabled = enable
        this.observerEntryTypes = entryTypes
    }

    override fun traceEventStart(performance: Performance) {
        FLog.d(TAG, "trace event start: " + performance.entryType + " " + performance.name + " " +
                performance.startTime)
        pendingTraceEntries.add(performance)
    }

    override fun traceEventEnd(performance: Performance) {
        // Takes the oldest pending start with the same type and name. A null tag on the end event
        // matches any tag.
        val pending = pendingTraceEntries.firstOrNull {
            it.entryType == performance.entryType &&
                    it.name == performance.name &&
                    (performance.tag == null || it.tag == performance.tag)
        }
        if (pending != null){
            // Example: a start at 1000 and an end at 1250 give duration 250, and startTime is
            // reset to 1000. A missing start time counts as 0.
            performance.duration = (performance.startTime ?: 0) - (pending.startTime ?: 0)
            performance.startTime = pending.startTime
            if(performance.entryType == "navigation" && performance.name == "route"){
                performance.referrerPageId = pending.referrerPageId
                performance.referrerPath = pending.referrerPath
            }
            // Removing the match lets a later start of the same event pair with the next end.
            pendingTraceEntries.remove(pending)

        }
        FLog.d(TAG, "trace event end: " + performance.entryType + " " + performance.name + " " + performance.duration +
                (performance.lazyLoadTime?.let { " lazyLoadTime:" + it.toLong() } ?: ""))
        // An end with no matching start is still added, with whatever duration it arrived with.
        addPerformance(performance)
    }

    private fun notifyObserver(performance: Performance) {
        if (!performanceObserverEnabled) return
        if (performance.isInnerEntry) return
        val entryTypes = this.observerEntryTypes
        // A null or empty type list lets every non-inner entry through.
        if (entryTypes != null && entryTypes.isNotEmpty()) {
            if (!entryTypes.contains(performance.entryType)) {
                return
            }
        }
        // The single entry is wrapped in a one-element data array.
        val data = "{\"data\":[${gSon.toJson(performance)}]}"
        host.sendToServiceJSBridge("onPerformanceObserver", data)
    }

    companion object {
        private const val TAG = "PerformanceManagerImpl"
    }
}
