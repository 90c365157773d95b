/*
 * Handles "taskAbort" by routing a taskId to the request, download or upload API, choosing by the
 * "type" param, which defaults to "request". Any of the three may be null, in which case that type
 * does nothing, and the callback is not invoked on any path shown.
 */
package com.syvonix.lib.applet.api.download

import android.content.Context

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback

import org.json.JSONObject

class TaskAbortApi(
    context: Context,
    private val requestHandler: RequestApi?,
    private val downloadHandler: DownloadFileApi?,
    private val uploadHandler: UploadApi?
) : BaseApi(context) {

    override fun apis(): Array<String> {
        return arrayOf("taskAbort")
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        // 默认类型是 request
        val type = param.optString("type", "request")
        val taskId = param.optString("taskId")
        // A missing or empty taskId stops here without touching any handler.
        if (taskId.isNullOrEmpty() || type == null) {
            return
        }
        // A null handler short-circuits the safe call, and an unknown type returns, so both cases
        // end silently.
        when (type) {
            "request" -> requestHandler?.abortTask(taskId)
            "downloadFile" -> downloadHandler?.abortDownload(taskId)
            "uploadFile" -> uploadHandler?.cancelRequest(taskId)
            else -> return
        }
    }
}
