package com.renvenia.commonLibrary.order

import com.renvenia.common.Environment
import com.renvenia.commonLibrary.car.TrailerRelationModel
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.ResponseMessageMapper
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import app.network2.JsonHolder
import app.platform.SessionManager

class OrderRequests {

    companion object {

        // 挂靠关系列表
        @NativeCoroutines
        suspend fun requestTrailerRelationList(
            trailerDepartNo: String?,
            carDepartNo: String?,
            isSearchSubtotal: String?,
            status: String?,
            trailerCarLicenseNo: String?
        ): TrailerRelationModel? {
            val url = OrderApi.TrailerRelationList.value
            // Arguments follow the constructor's order, not this function's, so keep them matched
            // by position when editing.
            val request =
                TrailerRelationRequest(trailerDepartNo, trailerCarLicenseNo, isSearchSubtotal, status, carDepartNo)

            // Request body as JSON for error reports; empty when it cannot be encoded
            fun requestBodyString(): String = try {
                val body: Any = request
                if (body is String) {
                    body
                } else {
                    JsonHolder.json.encodeToString<TrailerRelationRequest?>(request)
                }
            } catch (e: Exception) {
                ""
            }

            val data: TrailerRelationModel? = try {
                // A new client is made per call and closed by use, so the body must be read inside
                // the block.
                val result: BQResponse<TrailerRelationModel> =
                    BQNetworkManager.createClient().use { client ->
                        client.post(url) {
                            contentType(ContentType.Application.Json)
                            setBody(request)
                        }.body()
                    }
                // Only code 200 counts as success; any other code is thrown with the mapped server
                // message.
                if (result.code == 200) {
                    result.data
                } else {
                    throw BQException(
                        result.code,
                        ResponseMessageMapper.msgMapping(result),
                        RequestInfo(
                            url,
                            requestBodyString(),
                            ResponseMessageMapper.msgMapping(result)
                        )
                    )
                }
            } catch (e: BQException) {
                // Rethrown as is so the generic catch below does not rewrap it and replace the
                // server's code with 999.
                throw e
            } catch (e: Exception) {
                // Network and decoding failures are reported as code 999 with the request
                // attached.
                throw BQException(
                    999, e.message, RequestInfo(
                        url, requestBodyString(), e.message ?: ""
                    )
                )
            }
            // A success code with null data still fails; only DEV builds get a message naming the
            // parse failure.
            return data ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(999, "数据返回为空，数据解析失败")
            } else {
                BQException()
            }
        }
    }
}
