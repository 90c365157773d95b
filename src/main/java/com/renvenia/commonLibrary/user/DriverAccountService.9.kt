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
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import app.network2.JsonHolder

/**
 * Each call builds its own client, closes it when done and reports every failure as a BQException
 * carrying the URL and request body.
 */
class DriverAccountService {
    companion object {
        @NativeCoroutines
        suspend fun requestJoinFaceWhite() {
            var url = UserApi.FaceWhite.value
            try {
                val client = BQNetworkManager.createClient()
                // The client is closed when this block ends, so the body must be decoded inside
                // it.
                val resp = client.use {
                    val response = client.post(url) {
                        contentType(ContentType.Application.Json)
                    }
                    response.body<BQResponse<String>>()
                }
                // Only code 200 counts as success. The returned data is not passed back to the
                // caller.
                if (resp.code == 200) {
                    val data = resp.data ?: ""
                    return@requestJoinFaceWhite
                }else {
                    var requestBody = ""
                    try {
                        // No body is sent, so the error report records the encoding of null.
                        requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (ignored: Exception) {
                        // an unencodable body is reported as an empty string
                    }
                    // Message and raw body both come from msgMapping of the same response.
                    throw BQException(
                        resp.code,
                        msgMapping(resp),
                        RequestInfo(
                            url,
                            requestBody,
                            msgMapping(resp)
                        )
                    )
                }
            }catch (e: BQException){
                // The non-200 branch throws inside this try, so its BQException is rethrown here
                // to keep the server code instead of being rewrapped as 999 below.
                throw e
            }catch (e: Exception){
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (ignored: Exception) {
                    // an unencodable body is reported as an empty string
                }
                // Any other failure, such as transport or decoding, becomes code 999 with the
                // exception message as both message and raw body.
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        url,
                        requestBody,
                        e.message?: ""
                    )
                )
            }

        }

        @NativeCoroutines
        suspend fun requestQrcodeBindingDriver(shipperId: String, qrcode: String){
            var url = UserApi.DriverShipperBindingForApp.value
            val request = QrcodeBindingDriverRequestModel(shipperId,qrcode)
            try {
                val client = BQNetworkManager.createClient()
                val resp = client.use {
                    val response = client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(request)
                    }
                    response.body<BQResponse<String>>()
                }
                if (resp.code == 200) {
                    val data = resp.data ?: ""
                    return@requestQrcodeBindingDriver
                }else {
                    var requestBody = ""
                    try {
                        // The same model that was sent is encoded again only for the error report.
                        requestBody = JsonHolder.json.encodeToString<QrcodeBindingDriverRequestModel?>(request)
                    } catch (ignored: Exception) {
                        // an unencodable body is reported as an empty string
                    }
                    throw BQException(
                        resp.code,
                        msgMapping(resp),
                        RequestInfo(
                            url,
                            requestBody,
                            msgMapping(resp)
                        )
                    )
                }
            }catch (e: BQException){
                throw e
            }catch (e: Exception){
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString<QrcodeBindingDriverRequestModel?>(request)
                } catch (ignored: Exception) {
                    // an unencodable body is reported as an empty string
                }
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        url,
                        requestBody,
                        e.message?: ""
                    )
                )
            }

        }
    }
}
