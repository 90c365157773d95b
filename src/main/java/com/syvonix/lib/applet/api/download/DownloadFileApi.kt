/*
 * Exposes the "downloadFile" event and hands each request to a lazily created
 * DownloadModuleHandler. Single tasks can be stopped through abortDownload, and destroying the API
 * cancels every task.
 */
package com.syvonix.lib.applet.api.download

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host

import org.json.JSONObject

class DownloadFileApi(host: Host) : BaseApi(host.activity) {

    private val downloadModuleHandler by lazy { DownloadModuleHandler(host) }

    private fun startDownload(event: String, param: JSONObject, callback: ICallback) {
        downloadModuleHandler.downloadFile(event, param, callback)
    }

    /**
     * Because the handler is lazy, reaching this line without any earlier download still creates a
     * handler just to cancel it.
     */
    override fun onDestroy() {
        downloadModuleHandler.cancelAll()
    }

    /**
     * This is the entry point TaskAbortApi uses for the "downloadFile" type.
     */
    fun abortDownload(taskId: String) {
        downloadModuleHandler.cancelTask(taskId)
    }

    override fun apis(): Array<String> {
        return arrayOf("downloadFile")
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "downloadFile" -> {
                startDownload(event, param, callback)
            }
            else -> {
                callback.onFail()
            }
        }
    }
}
