package com.renvenia.commonLibrary.login

import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use

import kotlinx.serialization.encodeToString

import app.network2.JsonHolder

class LoginRepository
{
    companion object {
        // Asks whether WeChat login is available; a missing flag counts as enabled.
        @NativeCoroutines
        suspend fun requestWechatEnable(): Boolean? {
            val requestInfo = LoginApi.LoginAppWechat.value
            val data: Boolean?
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.get(requestInfo) {

                    }
                }
                val model = response.body<BQResponse<Boolean>>()
                if (model.code == 200) {
                    data = model.data
                } else {
                    val err = msgMapping(model)
                    val body = try {
                        // The GET sends no payload, so the error info records a JSON null body. If
                        // encoding fails, it falls back to an empty string so building the error
                        // cannot throw.
                        JsonHolder.json.encodeToString<EmptyModel?>(null)
                    } catch (ignored: Exception) {
                        ""
                    }
                    val thr = BQException(model.code,err, RequestInfo(requestInfo,
                        body, err)
                    )
                    throw thr
                }
            }
            catch (e:BQException){
                // Rethrown as is so the generic handler below does not rewrap a server error as
                // code 999.
                throw  e
            }
            catch (e:Exception){
                val reason = e.message
                val err = e.message ?: ""
                val body = try {
                    JsonHolder.json.encodeToString<EmptyModel?>(null)
                } catch (ignored: Exception) {
                    ""
                }
                // Any other failure, such as a transport or decoding error, becomes code 999
                // carrying the exception message.
                val thr = BQException(999,reason, RequestInfo(requestInfo,
                    body, err)
                )
                throw thr
            }

            return (data?:true)
        }

        // Logs in with a WeChat auth code and stores the returned access on success.
        @NativeCoroutines
        suspend fun requestWechatLogin(code:String ,fillInviteCode:Boolean?):Boolean?
        {
            val requestInfo = LoginApi.LoginAppWechat.value
            val entity = WechatLoginRequestModel(code =code,devId = getUserIdentifierCode(),fillInviteCode=fillInviteCode)

            val data: AccessModel?

            try {
                // The body is decoded inside use, so it is read before the client is closed.
                val model = BQNetworkManager.createClient().use { client ->
                    client.post(requestInfo) {
                        contentType(ContentType.Application.Json)
                        setBody(entity)
                    }.body<BQResponse<AccessModel?>>()
                }
                if (model.code == 200) {
                    data = model.data
                } else {
                    val err = msgMapping(model)
                    val body = try {
                        // The request entity is attached to the error so the failed payload can be
                        // inspected.
                        JsonHolder.json.encodeToString<WechatLoginRequestModel?>(entity)
                    } catch (ignored: Exception) {
                        ""
                    }
                    val thr = BQException(model.code,err, RequestInfo(requestInfo,
                        body, err)
                    )
                    throw thr
                }
            }
            catch (e: BQException){
                throw e
            }
            catch (e:Exception){
                val reason = e.message
                val err = e.message ?: ""
                val body = try {
                    JsonHolder.json.encodeToString<WechatLoginRequestModel?>(entity)
                } catch (ignored: Exception) {
                    ""
                }
                val thr = BQException(999,reason, RequestInfo(requestInfo,
                    body, err)
                )
                throw thr
            }

            // A 200 response with null data returns false and stores nothing.
            val access = data ?: return false

            // Access is stored only after a 200 response with non-null data.
            saveLoginAccess(access)
            return true
        }
    }
}
