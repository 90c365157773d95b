package com.renvenia.commonLibrary.user

import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import app.network2.JsonHolder

public class DriverAccountService {

    /**
     * 司机账号注销相关函数
     */
    public companion object {

        /**
         * 司机账号注销-检查是否可以注销
         * @Desc 检查是否可以注销
         *
         */
        @NativeCoroutines
        public suspend fun requestDeactivateCheck(): DriverDeactivateCheckModel? {
            val url = UserApi.DriverDeactivateCheck.value
            // No body is sent, so the request info carries a null model
            val paramData: EmptyRequestModel? = null
            try {
                // Each call creates its own client, and use closes it once the body has been read.
                val response: BQResponse<DriverDeactivateCheckModel> = BQNetworkManager.createClient().use { client ->
                    client.put(url) {
                        contentType(ContentType.Application.Json)
                    }.body()
                }
                return when(response.code){
                    200->{
                        // A 200 response may still carry null data, and the caller then receives
                        // null.
                        response.data
                    }else->{
                        val paramJson: String = try {
                            // If encoding fails, an empty string is logged so that the BQException
                            // is still thrown instead of the encoder's exception.
                            JsonHolder.json.encodeToString<EmptyRequestModel?>(paramData)
                        } catch (ex: Exception) {
                            ""
                        }
                        throw BQException(response.code, response.msgMapping(), RequestInfo(url, paramJson, response.msgMapping()))
                    }
                }
            } catch (e:BQException) {
                // Rethrown as is, so a server error code built above is not rewrapped by the
                // generic handler below as code 999.
                throw e
            }catch (e:Exception){
                val paramJson: String = try {
                    JsonHolder.json.encodeToString<EmptyRequestModel?>(paramData)
                } catch (ex: Exception) {
                    ""
                }
                // Network, serialization and body-parsing failures all surface as code 999; a null
                // exception message becomes an empty string in the request info.
                throw BQException(999, e.message, RequestInfo(url, paramJson, e.message ?: ""))
            }
        }

        /**
         * 司机账号注销-新申请
         * @Desc 新申请注销账号
         *
         */
        @NativeCoroutines
        public suspend fun requestDeactivateNew(
            request: DriverDeactivateRequestModel,
        ): Boolean? {
            val url = UserApi.DriverDeactivateNew.value
            val paramData: DriverDeactivateRequestModel? = request
            try {
                val response: BQResponse<Int> = BQNetworkManager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        // The request model is sent as the JSON body; the same object is encoded
                        // again only for error reporting.
                        setBody(request)
                    }.body()
                }
                return when(response.code){
                    200->{
                        // Success is reported only when the server returns data equal to 1; any
                        // other value, or null data, yields false.
                        response.data == 1
                    }else->{
                        val paramJson: String = try {
                            val raw: Any? = paramData
                            if (raw is String) raw else JsonHolder.json.encodeToString<DriverDeactivateRequestModel?>(paramData)
                        } catch (ex: Exception) {
                            ""
                        }
                        throw BQException(response.code, response.msgMapping(), RequestInfo(url, paramJson, response.msgMapping()))
                    }
                }
            } catch (e:BQException) {
                throw e
            }catch (e:Exception){
                val paramJson: String = try {
                    val raw: Any? = paramData
                    if (raw is String) raw else JsonHolder.json.encodeToString<DriverDeactivateRequestModel?>(paramData)
                } catch (ex: Exception) {
                    ""
                }
                throw BQException(999, e.message, RequestInfo(url, paramJson, e.message ?: ""))
            }
        }
    }
}
