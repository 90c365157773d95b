package com.syvonix.lib.applet.api.userprofile

import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.ipc.IpcResult
import com.syvonix.lib.applet.utils.MainHandler
import org.json.JSONException
import org.json.JSONObject

/**
 * Hands the user profile that the host app's handler gives back to the applet, on the main
 * thread: its JSON as the result, or the handler's error or cancel.
 */
internal class UserProfileCallback(private val callback: ICallback) : IpcResult.Callback {

    override fun onSuccess(result: String?) {
        val data = try {
            result?.let { JSONObject(it) }
        } catch (e: JSONException) {
            null
        }
        MainHandler.post { callback.onSuccess(data) }
    }

    override fun onError(code: Int, message: String?) {
        MainHandler.post { callback.onFail(apiFail(EVENT, message ?: "code=$code")) }
    }

    override fun onCancel() {
        MainHandler.post { callback.onCancel() }
    }

    private companion object {
        const val EVENT = "getUserProfile"
    }
}
