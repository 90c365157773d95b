package com.renvenia.commonLibrary.identification

import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.FileFormDataBuilder
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.UnlimitedTimeoutConfigurer
import com.renvenia.networkManager.UploadFileProgressLogger
import com.renvenia.networkManager.UploadTenantHeaders
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.plugins.onUpload
import io.ktor.client.plugins.timeout
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import app.network2.JsonHolder
import kotlinx.serialization.encodeToString
import okio.Path.Companion.toPath
import okio.buffer
import okio.use
import storage.fileSystem

class IdentificationRequests {

    companion object {

        /**
         * 上传人脸识别
         * 逻辑：
         * 1. 先检查人脸认证状态
         * 2. 如果已认证，获取认证后的图片进行人脸核对
         * 3. 如果未认证，进行人像认证
         * 4. 最终统一返回布尔类型表示是否成功
         */
        @NativeCoroutines
        suspend fun requestFaceRecognition(filePath: String, name: String, idCard: String): Boolean {
            // 1. 检查人脸认证状态
            val statusApi = IdentificationApi.FaceRecognitionFaceStatus.value
            val statusData = try {
                val statusResponse = BQNetworkManager.createClient()
                    .use { client -> client.get(statusApi) }
                    .body<BQResponse<FaceRecognitionStatusModel>>()

                // Only code 200 counts as success; any other business code becomes a BQException.
                if (statusResponse.code != 200) {
                    val code = statusResponse.code
                    val msg = statusResponse.msgMapping()
                    val errMsg = statusResponse.msgMapping()
                    // 请求无参数，记录为空参数的 JSON；序列化失败时留空
                    var paramsJson = ""
                    try {
                        paramsJson = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (ignored: Exception) {
                    }
                    throw BQException(code, msg, RequestInfo(statusApi, paramsJson, errMsg))
                }
                statusResponse.data
            } catch (ex: BQException) {
                // Rethrow as is so the generic catch below does not rewrap a server error code as
                // 999.
                throw ex
            } catch (e: Exception) {
                val errMsg = e.message ?: ""
                var paramsJson = ""
                try {
                    paramsJson = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (ignored: Exception) {
                }
                // Transport, parsing and other non-server failures all surface as code 999, with
                // the exception message as the error text.
                throw BQException(999, e.message, RequestInfo(statusApi, paramsJson, errMsg))
            }

            // A 200 response whose data is null is still a failure, reported with code 9999.
            val data = statusData ?: throw BQException(9999, "'获取状态失败！'")

            // 2. 判断人脸认证状态 (1: 已认证)
            if (data.faceStatus == 1 && !data.faceImgUrl.isNullOrEmpty()) {
                // 已认证，进行人脸核对
                val uploadApi = IdentificationApi.FaceRecognitionFace.value
                // Reached only with faceStatus 1 and a non-empty faceImgUrl. Status 1 with a
                // missing URL takes the portrait branch instead. The stored URL is sent as a form
                // field next to the new image.
                val params = mapOf("imageUrl" to data.faceImgUrl)

                val uploadData = try {
                    val bytes = fileSystem.source(filePath.removePrefix("file://").toPath()).buffer()
                        .use { it.readByteArray() }

                    val uploadResponse = BQNetworkManager.createClient().use { client ->
                        val formParts = formData(FileFormDataBuilder("image", bytes, params, filePath, "output.mp4"))
                        client.request {
                            method = HttpMethod.Post
                            setBody(MultiPartFormDataContent(formParts))
                            url(uploadApi)
                            contentType(ContentType.MultiPart.FormData)
                            timeout(UnlimitedTimeoutConfigurer)
                            headers(UploadTenantHeaders(uploadApi))
                            onUpload(UploadFileProgressLogger(null))
                        }.body<BQResponse<Boolean>>()
                    }

                    if (uploadResponse.code != 200) {
                        throw BQException(
                            uploadResponse.code,
                            uploadResponse.msgMapping(),
                            RequestInfo(uploadApi, "", uploadResponse.msgMapping())
                        )
                    }
                    // Null data counts as a failed check, because the caller compares the result
                    // with true.
                    uploadResponse.data
                } catch (ex: BQException) {
                    // Rethrow as is so the server's code survives instead of becoming 999.
                    throw ex
                } catch (e: Exception) {
                    throw BQException(999, e.message, RequestInfo(uploadApi, err_msg = e.message))
                }

                // 对于人脸核对，根据后端返回的 code 200 且 data 为 true 判断成功
                return uploadData == true
            } else {
                // 未认证，先进行人像认证
                val uploadApi = IdentificationApi.FaceRecognitionPortrait.value
                val params = mapOf(
                    "name" to name,
                    "idCard" to idCard
                )

                // Only exceptions mark failure here. The form fields are the caller's name and
                // idCard.
                try {
                    val bytes = fileSystem.source(filePath.removePrefix("file://").toPath()).buffer()
                        .use { it.readByteArray() }

                    val uploadResponse = BQNetworkManager.createClient().use { client ->
                        val formParts = formData(FileFormDataBuilder("image", bytes, params, filePath, "output.mp4"))
                        client.request {
                            method = HttpMethod.Post
                            setBody(MultiPartFormDataContent(formParts))
                            url(uploadApi)
                            contentType(ContentType.MultiPart.FormData)
                            timeout(UnlimitedTimeoutConfigurer)
                            headers(UploadTenantHeaders(uploadApi))
                            onUpload(UploadFileProgressLogger(null))
                        }.body<BQResponse<String>>()
                    }

                    if (uploadResponse.code != 200) {
                        throw BQException(
                            uploadResponse.code,
                            uploadResponse.msgMapping(),
                            RequestInfo(uploadApi, "", uploadResponse.msgMapping())
                        )
                    }
                    // This value is discarded. On this path, any 200 response makes the function
                    // return true, whatever the data holds.
                    uploadResponse.data
                } catch (ex: BQException) {
                    // Rethrow as is so the server's code survives instead of becoming 999.
                    throw ex
                } catch (e: Exception) {
                    throw BQException(999, e.message, RequestInfo(uploadApi, err_msg = e.message))
                }

                // 人像认证成功也返回 true
                return true
            }
        }
    }
}
