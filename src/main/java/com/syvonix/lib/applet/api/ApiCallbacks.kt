package com.syvonix.lib.applet.api

import android.app.Activity
import android.content.Intent
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.jsbridge.IJSBridge
import com.syvonix.lib.applet.model.Event
import org.json.JSONObject

/** The callbacks that carry an API's answer back to the applet. */
object ApiCallbacks {

    /**
     * Answers one call through the bridge that made it, under the call's callback id: errMsg
     * "name:ok" or "name:fail ..." unless the API gave its own.
     */
    class BridgeCallback(
        private val activity: Activity,
        private val event: Event,
        private val bridge: IJSBridge
    ) : ICallback {

        private val name = event.name.orEmpty()

        fun getBridge(): IJSBridge = bridge

        override fun getEvent(): Event = event

        private fun answer(data: JSONObject?, errMsg: String) {
            val result = data ?: JSONObject()
            if (!result.has("errMsg")) result.put("errMsg", errMsg)
            bridge.dispatchWebEvent(event.callbackId.orEmpty(), result.toString())
        }

        override fun onSuccess(data: JSONObject?) = answer(data, "$name:ok")

        // An API's own failure message ("key is empty") is told as this call's failure, so the script's fail runs.
        override fun onFail(data: JSONObject?) = answer(data?.apply {
            optString("errMsg").takeIf { has("errMsg") && ":fail" !in it }?.let { put("errMsg", "$name:fail $it".trimEnd()) }
        }, "$name:fail")

        override fun onFail() = answer(null, "$name:fail")

        override fun onCancel(data: JSONObject?) = answer(data, "$name:fail cancel")

        override fun onCancel() = answer(null, "$name:fail cancel")

        override fun startActivity(intent: Intent?) = activity.startActivity(intent)

        override fun startActivityForResult(intent: Intent, requestCode: Int) =
            activity.startActivityForResult(intent, requestCode)
    }
}
