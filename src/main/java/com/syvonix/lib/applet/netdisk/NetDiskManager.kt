/*
 * Uploads a file to a network disk service through a Retrofit client and submits feedback through
 * the same client. uploadFile compares the file length with the configured slice size and sends
 * the file either as one request or as a chain of slice requests. The slice requests run one after
 * another, and every request of one upload carries the same random upload id and the store config
 * serialized to JSON. compatUploadFile wraps uploadFile: when uploadFile reports the ERROR_404
 * message, it resends the whole file through the older endpoint, and it turns either result into
 * an UploadResponse. Transport failures reach callers as code 12000 with a localized network-error
 * string.
 */
package com.syvonix.lib.applet.netdisk

import android.content.Context

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinStoreConfig
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.common.getGSon
import com.syvonix.lib.applet.modules.ext.getLocalResString
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.net.api.RestClientFactory
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.FeedbackReq

import java.io.File
import java.io.FileInputStream
import java.math.BigDecimal
import java.util.UUID

import kotlin.math.min
import kotlin.text.Regex

class NetDiskManager private constructor() {

    companion object {
        /**
         * 1024 * 1024 = 1,048,576 bytes per slice.
         */
        const val UPLOAD_SLICE_SIZE_DEFAULT = 1024 * 1024
        /**
         * Message reported with code 404 when the upload endpoint answers HTTP 404.
         * compatUploadFile matches on this exact string to choose the old API, so the sender and
         * the check must stay in step.
         */
        private const val ERROR_404 = "URL Not Found 404"

        /**
         * Kotlin's default lazy is synchronized, so the single instance is created once even when
         * first accessed from several threads.
         */
        @JvmStatic
        val instance: NetDiskManager by lazy { NetDiskManager() }
    }

    /**
     * Ceiling division done with BigDecimal at scale 0 and ROUND_UP. For example, fileSize
     * 2,500,000 with slice 1,048,576 gives 2.38, which rounds up to 3. A fileSize of 0 gives 0,
     * and a slice of 0 makes BigDecimal throw ArithmeticException.
     */
    private fun calculationSliceCount(fileSize: Long, slice: Int): Int {
        return BigDecimal(fileSize).divide(BigDecimal(slice), 0, BigDecimal.ROUND_UP).toInt()
    }

    /**
     * Extracts the 24- or 16-character id from the last segment of the path,
     * or returns the path itself when it does not match.
     */
    internal fun getPathId(path: String?): String? {
        // Null and empty input both return an empty string, not null.
        if (path.isNullOrEmpty()) return ""
        // The greedy .* anchors the capture to the last slash. The capture is 24 or 16 characters
        // with no slash or '?', followed by a query string or the end of the text. For example,
        // "/f/abcdefghijklmnopqrstuvwx?v=1" yields the 24-character segment. A last segment of any
        // other length does not match, so the whole path is returned.
        val pattern = Regex(".*\\/([^/?]{24}|[^/?]{16})(\\?.*|\$)")
        val matchEntire = pattern.find(path)
        return matchEntire?.groupValues?.get(1) ?: path
    }

    /**
     * Uploads with the sliced API and falls back to the old single-request API only when the new
     * one reports ERROR_404. Any other error code and message are passed through unchanged.
     */
    fun compatUploadFile(
            context: Context,
            finStoreConfig: FinStoreConfig,
            file: File,
            callback: FinCallback<UploadResponse>
    ) {
        uploadFile(context, finStoreConfig, file, object : FinSimpleCallback<NetDiskUploadResponse>() {
            override fun onError(code: Int, error: String?) {
                if (error == ERROR_404) { // fall back to the old upload API
                    // The old endpoint gets the whole file as one part named "uploadFile", never
                    // sliced, and no upload id.
                    val finAppStoreConfigJson = getGSon().toJson(finStoreConfig)
                    val requestBody = RequestBody.create("application/octet-stream".toMediaTypeOrNull(), file)
                    val filePart = MultipartBody.Part.createFormData("uploadFile", file.name, requestBody)
                    RestClientFactory.getRestClient()
                            .oldUploadFile(finAppStoreConfigJson, multipart = filePart).enqueue(object :
                                    Callback<ApiResponse<NetDiskOldUploadResponse>> {
                                override fun onFailure(call: Call<ApiResponse<NetDiskOldUploadResponse>>, t: Throwable) {
                                    FLog.d("RestUtil", "request onFailure:" + t.localizedMessage)
                                    // 12000 is the same transport-failure code that the new-API
                                    // paths use.
                                    callback.onError(
                                            12000,
                                            context.getLocalResString(R.string.fin_applet_error_code_net_work_error)
                                    )
                                }

                                override fun onResponse(
                                        call: Call<ApiResponse<NetDiskOldUploadResponse>>,
                                        response: Response<ApiResponse<NetDiskOldUploadResponse>>
                                ) {
                                    if (response.isSuccessful) {
                                        val apiResponse = response.body() as ApiResponse<NetDiskOldUploadResponse>
                                        if (apiResponse.isOk() && apiResponse.data != null) {
                                            // The old API returns a resourceID directly, which is
                                            // wrapped as is.
                                            callback.onSuccess(UploadResponse((apiResponse.data as NetDiskOldUploadResponse).resourceID))
                                        } else {
                                            val error = ApiError.getError(context, apiResponse.errcode)
                                            callback.onError(error.errCode, error.message)
                                        }
                                    } else {
                                        FLog.d("RestUtil", "response is not successful:$response")
                                        // For a non-2xx reply, ApiError.convert builds the error
                                        // from the HTTP response. The caller receives its
                                        // localized code and message.
                                        val apiError = ApiError.convert(response)
                                        val e =
                                                Throwable(apiError.errorMsg.ifBlank { apiError.bodyError })
                                        callback.onError(apiError.getErrorLocalCode(context), apiError.getErrorMsg(context))
                                    }
                                }
                            })
                } else {
                    callback.onError(code, error)
                }
            }

            override fun onSuccess(result: NetDiskUploadResponse) {
                // The new API returns a path, so getPathId reduces it to the id. Both branches
                // then give the caller the same kind of UploadResponse.
                callback.onSuccess(UploadResponse(getPathId(result.path)))
            }
        })
    }

    fun uploadFile(
            context: Context,
            finStoreConfig: FinStoreConfig,
            file: File,
            callback: FinCallback<NetDiskUploadResponse>
    ) {
        // One random id links all slices of this upload so the server can group them.
        val uploadId = UUID.randomUUID().toString()
        val fileSize = file.length()
        val maxSize = finStoreConfig.netDiskUploadSliceSize
        val sliceCount = calculationSliceCount(fileSize, maxSize)
        // A count of 0 (empty file) or 1 (file no larger than one slice) takes the single-request
        // path. Larger files start the slice chain at slice number 1.
        if (sliceCount <= 1) {
            uploadFileUsingOnePiece(context, finStoreConfig, uploadId, file, callback)
        } else {
            uploadFileUsingSlice(context, finStoreConfig, sliceCount, maxSize, 1, uploadId, file, callback)
        }
    }

    /**
     * Sends slice number sliceNumber, which counts from 1. After each success it calls itself for
     * the next slice, so at most one slice request is in flight at a time.
     */
    private fun uploadFileUsingSlice(
            context: Context,
            finStoreConfig: FinStoreConfig,
            sliceCount: Int,
            maxSize: Int,
            sliceNumber: Int,
            uploadId: String,
            file: File,
            callback: FinCallback<NetDiskUploadResponse>
    ) {
        val fileSize = file.length()
        // Converting to Long before multiplying keeps offsets past 2 GiB from overflowing Int. For
        // example, slice 3 with maxSize 1,048,576 skips 2,097,152 bytes.
        val skip = (sliceNumber - 1).toLong() * maxSize
        // The buffer holds the bytes left in the file, capped at maxSize. For example, the last
        // slice of a 2,500,000-byte file gets 2,500,000 − 2,097,152 = 402,848 bytes. toIntSafety
        // clamps the remainder before min so the narrowing cannot wrap.
        val magicByte = ByteArray(min(toIntSafety(fileSize - skip), maxSize))
        // The file is reopened for every slice, and use closes the stream before the network call
        // starts.
        FileInputStream(file).use {
            it.skip(skip)
            it.read(magicByte)
        }
        val finAppStoreConfigJson = getGSon().toJson(finStoreConfig)
        val requestBody = RequestBody.create("application/octet-stream".toMediaTypeOrNull(), magicByte)
        val filePart = MultipartBody.Part.createFormData("file", file.name, requestBody)
        // sliceCount, sliceNumber and uploadId tell the server which piece this is and where it
        // belongs.
        RestClientFactory.getRestClient()
                .uploadFile(finAppStoreConfigJson, sliceCount, sliceNumber, uploadId, multipart = filePart).enqueue(object : Callback<ApiResponse<NetDiskUploadResponse>> {
                    override fun onFailure(call: Call<ApiResponse<NetDiskUploadResponse>>, t: Throwable) {
                        FLog.d("RestUtil", "request onFailure:" + t.localizedMessage)
                        callback.onError(
                                12000,
                                context.getLocalResString(R.string.fin_applet_error_code_net_work_error)
                        )
                    }

                    override fun onResponse(
                            call: Call<ApiResponse<NetDiskUploadResponse>>,
                            response: Response<ApiResponse<NetDiskUploadResponse>>
                    ) {
                        if (response.isSuccessful) {
                            val apiResponse = response.body() as ApiResponse<NetDiskUploadResponse>
                            if (apiResponse.isOk() && apiResponse.data != null) {
                                // The next slice is requested only after this one returns OK with
                                // data. Any failure ends the chain, no further slices are sent,
                                // and the caller gets a single onError.
                                if (sliceNumber < sliceCount) {
                                    uploadFileUsingSlice(context, finStoreConfig, sliceCount, maxSize, sliceNumber + 1, uploadId, file, callback)
                                } else {
                                    // Only the final slice's response data is delivered to the
                                    // caller.
                                    callback.onSuccess(apiResponse.data)
                                }
                            } else {
                                val error = ApiError.getError(context, apiResponse.errcode)
                                callback.onError(error.errCode, error.message)
                            }
                        } else {
                            FLog.d("RestUtil", "response is not successful:$response")
                            val apiError = ApiError.convert(response)
                            val e =
                                    Throwable(apiError.errorMsg.ifBlank { apiError.bodyError })
                            // HTTP 404 is turned into the ERROR_404 sentinel instead of the
                            // localized error, which is what makes the compatUploadFile fallback
                            // trigger.
                            if (apiError.errorCode == 404) {
                                callback.onError(404, ERROR_404)
                            } else {
                                callback.onError(apiError.getErrorLocalCode(context), apiError.getErrorMsg(context))
                            }
                        }
                    }
                })
    }

    /**
     * The request body is built from the File itself, not a byte buffer. The call is tagged as
     * slice 1 of 1 with the upload id, so the server sees it like a one-slice chain.
     */
    private fun uploadFileUsingOnePiece(
            context: Context,
            finStoreConfig: FinStoreConfig,
            uploadId: String,
            file: File,
            callback: FinCallback<NetDiskUploadResponse>
    ) {
        val finAppStoreConfigJson = getGSon().toJson(finStoreConfig)
        val requestBody = RequestBody.create("application/octet-stream".toMediaTypeOrNull(), file)
        val filePart = MultipartBody.Part.createFormData("file", file.name, requestBody)
        RestClientFactory.getRestClient()
                .uploadFile(finAppStoreConfigJson, 1, 1, uploadId, multipart = filePart).enqueue(object : Callback<ApiResponse<NetDiskUploadResponse>> {
                    override fun onFailure(call: Call<ApiResponse<NetDiskUploadResponse>>, t: Throwable) {
                        FLog.d("RestUtil", "request onFailure:" + t.localizedMessage)
                        callback.onError(
                                12000,
                                context.getLocalResString(R.string.fin_applet_error_code_net_work_error)
                        )
                    }

                    override fun onResponse(
                            call: Call<ApiResponse<NetDiskUploadResponse>>,
                            response: Response<ApiResponse<NetDiskUploadResponse>>
                    ) {
                        if (response.isSuccessful) {
                            val apiResponse = response.body() as ApiResponse<NetDiskUploadResponse>
                            if (apiResponse.isOk() && apiResponse.data != null) {
                                callback.onSuccess(apiResponse.data)
                            } else {
                                val error = ApiError.getError(context, apiResponse.errcode)
                                callback.onError(error.errCode, error.message)
                            }
                        } else {
                            FLog.d("RestUtil", "response is not successful:$response")
                            val apiError = ApiError.convert(response)
                            val e =
                                    Throwable(apiError.errorMsg.ifBlank { apiError.bodyError })
                            // The same 404 mapping as the slice path, so the fallback works for
                            // small files too.
                            if (apiError.errorCode == 404) {
                                callback.onError(404, ERROR_404)
                            } else {
                                callback.onError(apiError.getErrorLocalCode(context), apiError.getErrorMsg(context))
                            }
                        }
                    }
                })
    }

    /**
     * Values above Int.MAX_VALUE clamp to Int.MAX_VALUE, and everything else is narrowed directly.
     */
    private fun toIntSafety(longValue: Long): Int {
        return if (longValue > Int.MAX_VALUE) {
            Int.MAX_VALUE
        } else {
            longValue.toInt()
        }
    }


    /**
     * Unlike the uploads, this reports only a message string to onError and never an error code.
     */
    fun submitFeedback(
            finStoreConfig: FinStoreConfig,
            feedbackReq: FeedbackReq,
            onSuccess: () -> Unit,
            onError: (errorMsg: String) -> Unit
    ) {
        val finAppStoreConfigJson = getGSon().toJson(finStoreConfig)
        RestClientFactory.getRestClient().feedback(finAppStoreConfigJson, feedbackReq).enqueue(object : Callback<ApiResponse<Any>> {

            override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
                FLog.d("RestUtil", "request onFailure:" + t.localizedMessage)
                // localizedMessage can be null, so a fixed text stands in.
                onError.invoke(t.localizedMessage ?: "Unexpected exception")
            }

            override fun onResponse(call: Call<ApiResponse<Any>>, response: Response<ApiResponse<Any>>) {
                if (response.isSuccessful) {
                    val apiResponse = response.body() as ApiResponse<Any>
                    if (apiResponse.isOk()) {
                        onSuccess.invoke()
                    } else {
                        // A 2xx reply whose body is not OK passes the server's errMsg straight
                        // through.
                        onError.invoke(apiResponse.errMsg)
                    }
                } else {
                    FLog.d("RestUtil", "response is not successful:$response")
                    val apiError = ApiError.convert(response)
                    // errorMsg is used unless it is blank, in which case bodyError becomes the
                    // message.
                    val e = Throwable(apiError.errorMsg.ifBlank { apiError.bodyError })
                    onError.invoke(e.localizedMessage ?: "Unexpected exception")
                }
            }
        })
    }
}
