/*
 * Base for handing an applet's request, upload and download calls to host code. A subclass lists
 * the APIs it takes in delegateAPIs, and each get method receives the applet info, the JSON
 * parameters and callbacks. Final results go back through ResultDispatchCallback. Upload and
 * download progress goes back through ProgressDispatchCallback maps keyed by the companion
 * constants. Request data can also come back in pieces through ChunkedDispatchCallback.
 */
package com.syvonix.lib.applet.sdk.api

import com.syvonix.lib.applet.client.FinAppInfo
import org.json.JSONObject

/**
 * 小程序网络请求代理
 */
abstract class IAppletNetWorkRequestHandler {

    enum class DelegateNetWorkAPI {
        Request,
        UploadFile,
        DownloadFile
    }

    /**
     * 指定让该网络管理代理处理的网络接口
     */
    open fun delegateAPIs(): List<DelegateNetWorkAPI> {
        // By default all three APIs are delegated, so each of the three get methods below is
        // expected to deliver its result.
        return listOf(
                DelegateNetWorkAPI.Request,
                DelegateNetWorkAPI.UploadFile,
                DelegateNetWorkAPI.DownloadFile
        )
    }

    fun isAPIDelegated(type: DelegateNetWorkAPI): Boolean {
        // Checks membership in a freshly built delegateAPIs list, so an API left out of an
        // override is reported as not delegated.
        return delegateAPIs().contains(type)
    }

    /**
     * 若指定了[delegateAPIs]，需要在代理的请求完成后调用[dispatchResult]
     */
    interface ResultDispatchCallback {
        /**
         * The status code, body, headers and error message go back together in one call; data,
         * headers and errMsg are nullable, so any of them can be left out.
         */
        fun dispatchResult(delegateResult: DelegateResult,
                           statusCode: Int,
                           data: String?,
                           responseHeaders: Map<String, List<String>>?,
                           errMsg: String?
        )
    }

    /**
     * 若指定了[delegateAPIs]还需要在实现上传/下载代理的每次进度变更回调[dispatchProgress]
     *
     * [dispatchProgress]的map可使用如下key:
     * [progressKey]
     * [taskIdKey]
     * [totalBytesExpectedToWriteKey]
     * [totalBytesExpectedToSendKey]
     * [totalBytesWrittenKey]
     * [totalBytesSentKey]
     */
    interface ProgressDispatchCallback {
        /**
         * Values are typed Any, so byte counts, the progress value and the task id can share one
         * map.
         */
        fun dispatchProgress(progressInfo: Map<String, Any>)

        companion object {
            const val progressKey = "progress"
            const val taskIdKey = "taskId"
            const val totalBytesExpectedToWriteKey = "totalBytesExpectedToWrite"
            const val totalBytesExpectedToSendKey = "totalBytesExpectedToSend"
            const val totalBytesWrittenKey = "totalBytesWritten"
            const val totalBytesSentKey = "totalBytesSent"
        }

    }

    /**
     * 用于分块回调请求返回的字节数据
     */
    interface ChunkedDispatchCallback {
        /**
         * isComplete marks the final call; chunked is nullable, so that call may carry no bytes.
         */
        fun dispatchChunked(chunked: ByteArray?, isComplete: Boolean)
    }

    abstract fun getRequestResult(
            appInfo: FinAppInfo,
            param: JSONObject,
            callback: ResultDispatchCallback,
            chunked: ChunkedDispatchCallback
    )

    abstract fun getUploadFileResult(
            appInfo: FinAppInfo,
            param: JSONObject,
            callback: ResultDispatchCallback,
            progress: ProgressDispatchCallback
    )

    abstract fun getDownloadFileResult(
            appInfo: FinAppInfo,
            param: JSONObject,
            callback: ResultDispatchCallback,
            progress: ProgressDispatchCallback
    )

}
