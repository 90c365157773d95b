package com.renvenia.commonLibrary.login

import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.user.UserApi
import com.renvenia.commonLibrary.user.WechatBindRequestModel
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.ResponseMessageMapper
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.builtins.nullable
import app.network2.JsonHolder
import app.platform.SessionManager

// Excerpt of LoginRepository: it shows the companion's driver, captain and agent login
// request with a verification code, which posts the login, saves the resulting access,
// binds WeChat or Apple when given and maps failures to BQException.
//
// Members used here, declared in other parts of the class:
//   fun saveLoginAccess(accessModel: AccessModel?)
class LoginRepository {


    companion object {

        /**
         * 使用代驾服务商验证码登录
         */
        @NativeCoroutines
        suspend fun requestDriverLoginWithCode(phone: String, wechatCode: String?, smsCode: String, appleCode: String?, inviteCode: String?, agreeFlag: Boolean?): Pair<Boolean, Boolean> {
            val requestLoginModel = AccessInfoRequestModel(phone = phone, smsCode = smsCode, captainCode = inviteCode, enterpriseAgreeFlag = agreeFlag)
            val loginPath = when (SessionManager.userIdentifier) {
                UserIdentifier.DRIVER -> {
                    LoginApi.LoginDriverSmsLoginRegister.value
                }
                UserIdentifier.CAPTAIN -> {
                    LoginApi.LoginCarCaptainSmsLoginRegister.value
                }
                UserIdentifier.AGENT -> {
                    LoginApi.LoginAgentSmsLoginRegister.value
                }
            }
            val response = sendLogin(loginPath, requestLoginModel)

            // The token is stored before any binding so the bind request can run under the new
            // session; a failed bind below clears it again.
            saveLoginAccess(response?.tokenVO)

            //微信对接单独走一个接口
            wechatCode?.let {
                val wechatPath = UserApi.LoginAppWechatBind.value
                val bindAppleRequestModel = WechatBindRequestModel(it)
                try {
                    sendBind(wechatPath, bindAppleRequestModel)
                } catch (e: BQException) {
                    // Clears the access saved above, so a login whose bind failed does not stay
                    // signed in; the caller still receives the original error.
                    SessionManager.clearAllData()
                    throw e
                }
            }?: run {
                appleCode?.let {
                    val applePath = UserApi.AppAppleBind.value
                    // The Apple code travels in the same request model as the WeChat code, only to
                    // a different path.
                    val bindAppleRequestModel = WechatBindRequestModel(it)
                    try {
                        sendBind(applePath, bindAppleRequestModel)
                    } catch (e: BQException) {
                        SessionManager.clearAllData()
                        throw e
                    }
                }
            }


            // First value is newUserIs, second is captchaErrIs; each falls back to false when the
            // response or the field is null.
            return (response?.newUserIs?:false) to (response?.captchaErrIs?:false)
        }

        private suspend fun sendLogin(path: String, requestModel: AccessInfoRequestModel): AccessInfoModel? {
            try {
                val client = BQNetworkManager.createClient()
                // use closes the client after this single request, so each call builds and
                // releases its own client.
                val resp: BQResponse<AccessInfoModel?> = client.use {
                    it.post {
                        url(path)
                        contentType(ContentType.Application.Json)
                        setBody(requestModel)
                    }.body()
                }
                // Any code other than 200 is treated as failure, even if data came back.
                if (resp.code != 200) {
                    val message = ResponseMessageMapper.msgMapping(resp)
                    val responseMessage = ResponseMessageMapper.msgMapping(resp)
                    // The request body is reported as JSON, or empty when it cannot be encoded
                    val request = try {
                        JsonHolder.json.encodeToString(AccessInfoRequestModel.serializer().nullable, requestModel)
                    } catch (ignored: Exception) {
                        ""
                    }
                    val requestInfo = RequestInfo(path, request, responseMessage)
                    throw BQException(resp.code, message, requestInfo)
                }
                return resp.data
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val request = try {
                    JsonHolder.json.encodeToString(AccessInfoRequestModel.serializer().nullable, requestModel)
                } catch (ignored: Exception) {
                    ""
                }
                val requestInfo = RequestInfo(path, request, message?: "")
                // 999 marks a failure with no server code, such as a transport or decoding error;
                // the exception message doubles as the reported response, or empty when absent.
                throw BQException(999, e.message, requestInfo)
            }
        }

        private suspend fun sendBind(path: String, requestModel: WechatBindRequestModel) {
            try {
                val client = BQNetworkManager.createClient()
                val resp: BQResponse<String> = client.use {
                    it.post {
                        url(path)
                        contentType(ContentType.Application.Json)
                        setBody(requestModel)
                    }.body()
                }
                if (resp.code != 200) {
                    val message = ResponseMessageMapper.msgMapping(resp)
                    val responseMessage = ResponseMessageMapper.msgMapping(resp)
                    // The request body is reported as JSON, or empty when it cannot be encoded
                    val request = try {
                        JsonHolder.json.encodeToString(WechatBindRequestModel.serializer().nullable, requestModel)
                    } catch (ignored: Exception) {
                        ""
                    }
                    val requestInfo = RequestInfo(path, request, responseMessage)
                    throw BQException(resp.code, message, requestInfo)
                }
            } catch (e: BQException) {
                // Keeps the server's status instead of turning it into 999.
                throw e
            } catch (e: Exception) {
                val message = e.message
                val request = try {
                    JsonHolder.json.encodeToString(WechatBindRequestModel.serializer().nullable, requestModel)
                } catch (ignored: Exception) {
                    ""
                }
                val requestInfo = RequestInfo(path, request, message?: "")
                throw BQException(999, e.message, requestInfo)
            }
        }
    }
}
