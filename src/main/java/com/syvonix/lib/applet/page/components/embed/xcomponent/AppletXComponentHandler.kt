/*
 * Base class for a native view embedded in an applet page. A subclass builds the view. The update,
 * destroy and incoming-event hooks by default only log or detach the view. The three lateinit
 * fields can only be assigned inside the module. They must be set before layout updates, event
 * sending or removal through the registry, because those paths read them and would throw
 * otherwise.
 */
package com.syvonix.lib.applet.page.components.embed.xcomponent

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.dip
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

@Keep
abstract class AppletXComponentHandler {

    companion object {
        private const val TAG = "AppletXComponentHandler"
    }

    lateinit var xParams: XComponentParams
        internal set
    internal lateinit var host: Host
    lateinit var xComponentView: View
        internal set

    abstract fun createXComponent(xParams: XComponentParams, activity: Activity): View

    /**
     * The safe cast makes this a no-op for a view that has no parent, so calling it twice does not
     * fail.
     */
    open fun destroyXComponent(xParams: XComponentParams, activity: Activity, xComponent: View) {
        (xComponent.parent as? ViewGroup)?.removeView(xComponent)
    }

    open fun updateXComponent(xParams: XComponentParams, activity: Activity, xComponent: View) {
        FLog.d(TAG, "updateXComponent: xParams = $xParams")
    }

    open fun receiveXComponentEvent(
        eventName: String,
        data: JSONObject,
        id: String,
        callback: (JSONObject) -> Unit,
    ) {
        FLog.d(TAG, "receiveXComponentEvent: eventName = $eventName, data = $data, id = $id")
    }

    fun sendEventToXComponent(eventName: String, params: JSONObject, id: String) {
        FLog.d(TAG, "sendEventToXComponent: eventName = $eventName, params = $params, id = $id")
        // The page receives one string of the form {"eventName":…,"params":…,"id":…}, with params
        // nested as an object, not as a string.
        host.sendToServiceJSBridge(
            "onXComponentEvent",
            JSONObject().apply {
                put("eventName", eventName)
                put("params", params)
                put("id", id)
            }.toString()
        )
    }

    /**
     * Only sizes that differ from the current xParams are converted through dip and written. For
     * example, a width going from 100 to 120 with an unchanged height sets only params.width.
     * xParams itself is not replaced here.
     */
    internal fun updateXComponentViewLayout(newXParams: XComponentParams) {
        val xComponentView = xComponentView
        val params = xComponentView.layoutParams
        var changed = false
        if (xParams.style.width != newXParams.style.width) {
            params.width = xComponentView.dip(newXParams.style.width)
            changed = true
        }
        if (xParams.style.height != newXParams.style.height) {
            params.height = xComponentView.dip(newXParams.style.height)
            changed = true
        }
        if (changed) {
            FLog.d(TAG, "updateXComponentViewLayout: newXParams = $newXParams")
            // The layoutParams are reassigned because editing the existing params in place does
            // not ask the view to lay out again.
            xComponentView.layoutParams = params
        }
    }
}
