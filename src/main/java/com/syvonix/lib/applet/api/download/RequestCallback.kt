/*
 * Bridges an OkHttp response to RequestModuleHandler: a response is read into status, body bytes,
 * headers and optional timing data for sendResponse, while errors are posted to the owner's
 * handler; the task id is then dropped from requests.
 */
package com.syvonix.lib.applet.api.download

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.modules.log.FLog
import java.io.IOException

class RequestCallback(
    internal val owner: RequestModuleHandler,
    internal val callback: ICallback,
    internal val event: String,
    internal val taskId: String,
    internal val enableProfile: Boolean,
    internal val timing: TimingEventListener?,
    internal val responseType: String?,
    internal val taskIdParam: String?,
    internal val enableChunked: Boolean
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        // The failure is only queued on the handler here, so the task id is removed before
        // FailureDispatch runs.
        owner.handler.post(FailureDispatch(this,e, call))
        owner.requests.remove(taskId)
    }

    override fun onResponse(call: Call, response: Response) {
        FLog.d("RequestModuleHandler", "onResponse start")
        try {
            val statusCode = response.code
            // bytes() reads the whole body into memory and gives null when there is no body.
            val data = response.body?.bytes()
            val headers = with(HeaderConverter) { response.headers.toMapHeaders() }
            val profile: Map<String, Any>? =
                if (enableProfile) timing?.toMap(owner.host.getActivity()) else null

            owner.sendResponse(
                statusCode,
                data,
                headers,
                responseType,
                profile,
                taskIdParam,
                enableChunked,
                callback
            )
        } catch (e: Exception) {
            FLog.e("RequestModuleHandler", "onResponse : ${e.localizedMessage}")
            // Errors from reading the response or from sendResponse are reported through the
            // handler.
            owner.handler.post(ResponseErrorRunnable(this,e))
        }
        // This runs after both success and a caught exception.
        owner.requests.remove(taskId)
    }
}
