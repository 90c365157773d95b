package com.syvonix.lib.applet.sdk.event.helper

import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.sdk.event.handler.FinEventHandler
import com.syvonix.lib.applet.utils.MainHandler

/**
 * Hands a native component's event, with its signature, to the component's handler on the main
 * thread; the runtime's own components run their events themselves.
 */
object EventHelper {

    val instance: EventHelper get() = this

    @JvmStatic
    fun dispatch(host: Host, event: String, params: String?, callbackId: String?, handler: FinEventHandler, sign: String?) =
        invokeEvent(host, event, params, callbackId, handler, sign)

    /** An event with no callback id (e.g. a component's removal): its handler, if any, gets the params. */
    @JvmStatic
    fun dispatch(host: Host, event: String, params: Any?, handler: FinEventHandler?, sign: String?) {
        FLog.d("EventHelper", "${host.appId} $event signed ${sign != null}")
        handler?.let { MainHandler.runOnMain { it.invoke(event, null, params) } }
    }

    fun invokeEvent(host: Host, event: String, params: String?, callbackId: String?, handler: FinEventHandler, sign: String?) {
        FLog.d("EventHelper", "${host.appId} $event signed ${sign != null}")
        MainHandler.runOnMain { handler.invoke(event, callbackId, params) }
    }
}
