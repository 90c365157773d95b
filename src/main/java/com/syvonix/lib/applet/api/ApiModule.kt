package com.syvonix.lib.applet.api

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.model.Event
import org.json.JSONObject

/**
 * An API module (a sync API whose sync answers are all null): its calls reach [invoke] with a callback that also knows the call it answers;
 * a module that only needs that form overrides [onInvokeAsync].
 */
abstract class ApiModule(context: Context) : SyncApi(context) {

    /** The callback of one call: answers go on to [callback]; [getEvent] tells the call. */
    open class ApiCallback(private val event: Event, private val callback: ICallback) : ICallback by callback {

        fun getCallback(): ICallback = callback

        override fun getEvent(): Event = event
    }

    typealias Callback = ApiCallback

    typealias ModuleCallback = ApiCallback

    /**
     * Answers a call made from a native screen, not an applet page: activities are started from
     * [activity].
     */
    class CallbackWrapper(private val activity: Activity, callback: ICallback) :
        ApiCallback(Event(null, null), callback) {

        override fun startActivity(intent: Intent?) = activity.startActivity(intent)

        override fun startActivityForResult(intent: Intent, requestCode: Int) =
            activity.startActivityForResult(intent, requestCode)
    }

    /** A callback that listens to camera frames until it is completed. */
    interface FrameListener : ICallback {
        fun isCompleted(): Boolean
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        val apiCallback = callback as? ApiCallback
            ?: ApiCallback(callback.event ?: Event(event, param.toString()), callback)
        invoke(event as String?, param as JSONObject?, apiCallback)
    }

    open fun invoke(event: String?, param: JSONObject?, callback: ApiCallback) {
        onInvokeAsync(event, param, callback)
    }

    open fun onInvokeAsync(event: String?, param: JSONObject?, callback: Callback) {
    }
}
