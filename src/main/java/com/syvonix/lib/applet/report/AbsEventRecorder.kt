/*
 * Passes on applet events only for release, online applets, and holds back events that arrive
 * before the applet's basic info is known. recordEvent checks the type and store mode.
 * dispatchRecord chooses between queueing and sending. Before each direct send, flushPending
 * drains the queue for the host's app id, so earlier events go out first. Every sent event is
 * first completed with version, gray flag, framework version and group id from the host's
 * FinAppInfo.
 */
package com.syvonix.lib.applet.report

import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.host.ComponentHostManager
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.report.model.AccessExceptionEvent
import com.syvonix.lib.applet.modules.report.model.AppletCloseEvent
import com.syvonix.lib.applet.modules.report.model.AppletStartFailEvent
import com.syvonix.lib.applet.modules.report.model.Event
import java.util.concurrent.ConcurrentHashMap

abstract class AbsEventRecorder : EventRecord {

    /**
     * Per-applet queues keyed by applet id. Each list is changed only under synchronized(this).
     */
    private val pendingRecordEvents by lazy {
        ConcurrentHashMap<String, ArrayList<Event<*>>>()
    }

    fun recordEvent(host: Host?, event: Event<*>, record: (Host, Event<*>) -> Unit) {
        host?.finAppInfo?.let { info ->
            if (info.appType == "release" && !info.finStoreConfig.isOffline) {
                dispatchRecord(host, event, record)
            }
        }
    }

    /**
     * Looks first for the host of the applet's home activity, then for a component host.
     */
    fun findHost(appId: String): Host? {
        return (FinAppEnv.getAppletActivity(appId) as? FinAppHomeActivity)?.host
            ?: ComponentHostManager.getHost(appId)
    }

    /** An event whose applet has no host (not running here) is dropped, as recordEvent drops it. */
    protected fun dispatchRecord(host: Host?, event: Event<*>, record: (Host, Event<*>) -> Unit) {
        host ?: return
        try {
            // Close, start-fail and access-exception events are sent at once, even without basic
            // info, after the queue is flushed.
            if (event is AppletCloseEvent || event is AppletStartFailEvent || event is AccessExceptionEvent) {
                flushPending(host, record)
                record(host, fillAppInfo(event, host.finAppInfo))
            } else {
                val hasAppletBasicInfo = host.finAppInfo.hasAppletBasicInfo()
                if (!hasAppletBasicInfo) {
                    // The lock keeps get-or-create and add atomic with flushPending's removal, so
                    // no event is added to a list that has already been taken.
                    synchronized(this) {
                        var arrayList = pendingRecordEvents[event.applet_id]
                        if (arrayList == null) {
                            arrayList = arrayListOf()
                            pendingRecordEvents[event.applet_id] = arrayList

                        }
                        arrayList.add(event)
                    }
                } else {
                    flushPending(host, record)
                    record(host, fillAppInfo(event, host.finAppInfo))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FLog.w("AbsEventRecorder", "record error", e)
        }
    }

    private fun flushPending(host: Host, record: (Host, Event<*>) -> Unit) {
        if (pendingRecordEvents.isNotEmpty()) {
            val info = host.finAppInfo
            // Removing the list inside the lock gives it to this caller alone. The record calls
            // then run outside the lock.
            val pending = synchronized(this) {
                pendingRecordEvents.remove(host.appId)?.toList()
            }
            pending?.forEach {
                record(host, fillAppInfo(it, info))
            }
        }
    }

    /**
     * 填充小程序宿主信息
     *
     */
    private fun fillAppInfo(event: Event<*>, info: FinAppInfo): Event<*> {
        // Only fields that are still null get filled, so values already set on the event are kept.
        if (event.applet_ver == null) {
            event.applet_ver = info.appVersion
            event.applet_sequence = info.sequence
        }
        if (event.organ_id == null) { // 灰度标记
            event.set_gray(info.isGrayVersion)
        }
        if (event.basic_pack_version == null) {
            event.basic_pack_version = info.frameworkVersion
        }
        if (event.organ_id == null) {
            event.organ_id = info.groupId
        }
        return event
    }

}
