/*
 * Runs the login, registration, verification-code, password and logout requests against the
 * backend, one suspend function per call, all reached through the companion object. Each network
 * method builds a request body where the call has one, often picks an endpoint from
 * SessionManager.userIdentifier, and creates a client through BQNetworkManager.createClient for
 * that single call, closed by use. It then decodes a BQResponse envelope in which code 200 means
 * success. Any other code becomes a BQException carrying that code, the mapped message and a
 * RequestInfo with the path, the JSON request body (empty when encoding fails) and a detail text;
 * any other exception becomes a BQException with code 999, while a BQException raised inside the
 * try is rethrown unchanged. Login results go through saveLoginAccess, which writes the shared
 * SessionManager state only after the request succeeded.
 */
package com.renvenia.commonLibrary.login

import com.renvenia.common.UserIdentifier
import app.platform.SessionManager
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
import com.renvenia.networkManager.msgMapping
import kotlinx.serialization.encodeToString
import com.renvenia.common.Environment
import com.renvenia.networkManager.EmptyRequestModel
import io.ktor.client.request.get
import com.renvenia.common.CodeTemplateKey
import com.renvenia.commonLibrary.common.SendCodeRequestModel
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import com.renvenia.commonLibrary.common.SMSGraphicVerificationModel
import io.ktor.client.request.put
import com.renvenia.networkManager.EmptyModel
import app.network2.AppPreferences

/**
 * Has no instance members; callers use the companion object directly, for example
 * LoginRepository.requestLogout().
 */
class LoginRepository {
    companion object {
        /**
         * 账号注册接口
         */
        @NativeCoroutines
        suspend fun requestAccountRegister(
            nickName: String,
            password: String,
            userPhone: String,
            invitationCode: String?
        ){
            // The model is built from positional arguments, so their order must match the
            // AccountRegisterRequestModel constructor. nickName fills two slots, and the literal 2
            // is sent for every user identifier.
            val params = AccountRegisterRequestModel(
                userPhone,
                password,
                nickName,
                nickName,
                2,
                invitationCode
            )
            // The when has no else branch, so it compiles only while it covers every
            // UserIdentifier value; adding a value needs a branch here and in the other identifier
            // switches of this class.
            val path = when (SessionManager.userIdentifier) {
                UserIdentifier.DRIVER -> LoginApi.DriverRegistration
                UserIdentifier.CAPTAIN -> LoginApi.CarCaptainRegistration
                UserIdentifier.AGENT -> LoginApi.AgentRegistration
            }.value
            // data takes the value of the try expression, which is the envelope's payload on
            // success; a 200 response with a null payload gives null, and saveLoginAccess then
            // leaves the session unchanged.
            val data = try {
                // The client is closed once the response body has been read
                val response = BQNetworkManager.createClient().use { client ->
                    client.post {
                        url(path)
                        contentType(ContentType.Application.Json)
                        setBody(params)
                    }.body<BQResponse<AccessModel?>>()
                }
                // A decoded envelope whose code is not 200 is turned into an error carrying the
                // server's own code, not 999.
                if (response.code != 200) {
                    val code = response.code
                    // message and detail come from the same mapping of the response, so both
                    // fields of the error hold the same text.
                    val message = ResponseMessageMapper.msgMapping(response)
                    val detail = ResponseMessageMapper.msgMapping(response)
                    // Stays empty when the model cannot be encoded, so a serialization problem
                    // never hides the original error.
                    var requestBody = ""
                    try {
                        requestBody = JsonHolder.json.encodeToString(
                            AccountRegisterRequestModel.serializer().nullable,
                            params
                        )
                    } catch (e: Exception) {
                    }
                    // This exception is thrown inside the try, and the BQException clause below
                    // must come before the generic Exception clause; otherwise it would be caught
                    // again and reported as 999 with the server code lost.
                    throw BQException(code, message, RequestInfo(path, requestBody, detail))
                }
                response.data
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                // Any other failure is reported with the generic error code 999
                val message = e.message
                // RequestInfo takes a non-null detail, so a missing exception message becomes an
                // empty string, while the exception message itself may stay null.
                val detail = e.message ?: ""
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString(
                        AccountRegisterRequestModel.serializer().nullable,
                        params
                    )
                } catch (e: Exception) {
                }
                // Failures that are not server responses, such as connection or decoding errors,
                // share the code 999.
                throw BQException(999, message, RequestInfo(path, requestBody, detail))
            }
            // Runs only when the request succeeded, because every failure path above throws.
            saveLoginAccess(data)
        }

        /**
         * Stores a login result in SessionManager. A null model is ignored and the current state
         * is kept. A model that asks for face verification is parked as pending and accessData is
         * not touched. Any other model becomes the active access and any pending verification is
         * cleared.
         */
        fun saveLoginAccess(accessModel: AccessModel?) {
            if (accessModel == null) return
            // Only an explicit true parks the model; a needFaceVerify of false or null takes the
            // else branch and logs the user in directly.
            if (accessModel.needFaceVerify == true) {
                SessionManager.setPendingLoginFaceVerify(accessModel)
            } else {
                // Clearing the pending entry first means a model left over from an earlier login
                // that needed face verification cannot outlive this successful one.
                SessionManager.setPendingLoginFaceVerify(null)
                SessionManager.accessData = accessModel
            }
        }

        // Maps the current user identifier to its numeric code.
        fun getUserIdentifierCode(): String {
            // The result is sent as the role field of the Apple, phone and WeChat login requests,
            // for example "4" when the current identifier is CAPTAIN. requestUpdatePassword keeps
            // the same mapping as numbers, so both must change together.
            return when (SessionManager.userIdentifier) {
                UserIdentifier.DRIVER -> "2"
                UserIdentifier.CAPTAIN -> "4"
                UserIdentifier.AGENT -> "3"
            }
        }
    

        /**
         * 使用代驾服务商验证码登录
         */
        @NativeCoroutines
        suspend fun requestDriverLoginWithCode(phone: String, wechatCode: String?, smsCode: String, appleCode: String?, inviteCode: String?, agreeFlag: Boolean?): Pair<Boolean, Boolean> {
            // Only the phone, SMS code, invitation code and agreement flag go into the login
            // request; the WeChat and Apple codes are used afterwards in separate bind calls.
            val requestLoginModel = AccessInfoRequestModel(phone = phone, captchaCode = smsCode, invitationCode = inviteCode, enterpriseAgreeFlag = agreeFlag)
            // Each identifier logs in through its own SMS login-or-register endpoint.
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
            // sendLogin converts every failure into a BQException, so the steps below run only
            // after a successful login, and nothing is saved when it fails.
            val response = sendLogin(loginPath, requestLoginModel)

            // The access is saved before any bind call. A null response or a null tokenVO leaves
            // the session unchanged but still lets the bind steps run.
            saveLoginAccess(response?.tokenVO)

            //微信对接单独走一个接口
            wechatCode?.let {
                val wechatPath = UserApi.LoginAppWechatBind.value
                val bindAppleRequestModel = WechatBindRequestModel(it)
                try {
                    sendBind(wechatPath, bindAppleRequestModel)
                } catch (e: BQException) {
                    // sendBind reports all of its failures as BQException, so any failed bind
                    // lands here; the session saved just above is wiped before the error reaches
                    // the caller, so the user is not left logged in without the binding.
                    SessionManager.clearAllData()
                    throw e
                }
            }?: run {
                appleCode?.let {
                    val applePath = UserApi.AppAppleBind.value
                    // The Apple code is sent in the same WechatBindRequestModel shape, only to a
                    // different endpoint.
                    val bindAppleRequestModel = WechatBindRequestModel(it)
                    try {
                        sendBind(applePath, bindAppleRequestModel)
                    } catch (e: BQException) {
                        SessionManager.clearAllData()
                        throw e
                    }
                }
            }


            // Returns the newUserIs and captchaErrIs flags in that order, each defaulting to
            // false, for example (false, false) when the login payload was null.
            return (response?.newUserIs?:false) to (response?.captchaErrIs?:false)
        }

        /**
         * Posts the code-login request and returns the payload, which may be null even on code
         * 200; it throws BQException on failure.
         */
        private suspend fun sendLogin(path: String, requestModel: AccessInfoRequestModel): AccessInfoModel? {
            try {
                // The client is closed by use once the body has been decoded inside the lambda.
                val client = BQNetworkManager.createClient()
                val resp: BQResponse<AccessInfoModel?> = client.use {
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
                        // The nullable serializer accepts the non-null model as well, so the same
                        // encoding call serves both error paths.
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
                // The exception message may be null, so RequestInfo gets an empty detail in that
                // case while the BQException keeps the raw message.
                throw BQException(999, e.message, requestInfo)
            }
        }

        /**
         * Posts a binding request and returns nothing; the String payload of a successful response
         * is decoded but not used, only the code decides the outcome.
         */
        private suspend fun sendBind(path: String, requestModel: WechatBindRequestModel) {
            try {
                val client = BQNetworkManager.createClient()
                // The payload is declared as a non-null String, so a response whose data cannot be
                // read as a string fails while decoding and is reported as 999.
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
                throw e
            } catch (e: Exception) {
                val message = e.message
                val request = try {
                    JsonHolder.json.encodeToString(WechatBindRequestModel.serializer().nullable, requestModel)
                } catch (ignored: Exception) {
                    ""
                }
                val requestInfo = RequestInfo(path, request, message?: "")
                // Like sendLogin, every failure that is not already a BQException is reported with
                // code 999, which lets the caller handle bind errors with a single BQException
                // catch.
                throw BQException(999, e.message, requestInfo)
            }
        }
    

        @NativeCoroutines
        suspend fun requestDriverLoginWithPassword(
            userName: String,
            password: String,
            params: Map<String, String>,
            rememberMe: Boolean?,
            verifyCode: String?
        ) {
            // Positional arguments again, so the order must match AccessRequestModel: user name,
            // password, the extra parameter map, the remember-me flag and the verification code.
            val body = AccessRequestModel(userName, password, params,  rememberMe, verifyCode)

            // The password login endpoint is chosen per identifier like the other login calls.
            var requestUrl = when (SessionManager.userIdentifier) {
                UserIdentifier.DRIVER -> LoginApi.LoginDriver.value
                UserIdentifier.CAPTAIN -> LoginApi.LoginCarCaptain.value
                UserIdentifier.AGENT -> LoginApi.LoginAgent.value
            }
            // The request body is only serialized when a failure has to be reported
            val bodyString by lazy {
                try {
                    val rawBody: Any = body
                    if (rawBody is String) {
                        rawBody
                    } else {
                        JsonHolder.json.encodeToString<AccessRequestModel?>(body)
                    }
                } catch (e: Exception){
                    ""
                }
            }

            val accessModel = try {
                // The URL is passed directly to post here, where other methods set it with url()
                // inside the builder.
                val response: BQResponse<AccessModel?> = BQNetworkManager.createClient().use { client ->
                    client.post(requestUrl) {
                        contentType(ContentType.Application.Json)
                        setBody(body)
                    }.body<BQResponse<AccessModel?>>()
                }

                // A 200 response passes its payload on, which may be null; saveLoginAccess then
                // ignores it.
                if (response.code == 200) {
                    response.data
                } else {
                    throw BQException(response.code,
                        response.msgMapping(),
                        RequestInfo(requestUrl, bodyString, response.msgMapping()))
                }

            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                // bodyString is first read here or in the non-200 branch above, so the lazy
                // encoding happens inside the failure path itself.
                throw BQException(999, e.message, RequestInfo(requestUrl, bodyString, e.message?:""))
            }
            // Reached only on success, so a failed password login never changes SessionManager.
            saveLoginAccess(accessModel)
        }
    

        // 查询司机对应绑定手机号码
        @NativeCoroutines
        suspend fun requestDriverPhoneBy(drvID: String, driverNo: String): String? {
            // Looks up the phone number bound to the driver identified by the two arguments;
            // nothing is stored, the number is just returned.
            val model = DriverSearchPhoneModel(drvID, driverNo)
            val url = LoginApi.DriverSearchPhone.value
            // These are filled only on the failure paths and then copied into the RequestInfo of
            // the thrown error.
            var responseMsg: String? = null
            var reqStr = ""
            try {
                // The client is closed once the response body has been read
                val response = BQNetworkManager.createClient().use {
                    it.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(model)
                    }.body<BQResponse<String>>()
                }
                // The when over a Boolean acts as an if: true returns the payload, anything else
                // builds the error.
                when (response.code == 200) {
                    true -> {
                        val responseData = response.data
                        // The returned number may be null when the server answers 200 without
                        // data.
                        return responseData
                    }

                    else -> {
                        // The extension msgMapping() and the function msgMapping(response) both
                        // map the same response, giving the detail and the message of the error.
                        responseMsg = response.msgMapping()
                        val msg = msgMapping(response)
                        reqStr = try {
                            val params: Any = model
                            // model is a DriverSearchPhoneModel, so the String branch is not taken
                            // and the model is encoded as JSON.
                            if (params is String) params else JsonHolder.json.encodeToString(serializer = DriverSearchPhoneModel.serializer().nullable, value = model)
                        } catch (e: Exception) {
                            ""
                        }
                        throw BQException(
                            response.code,
                            msg,
                            RequestInfo(url, reqStr, responseMsg)
                        )
                    }
                }
            } catch (e: BQException) {
                throw e
            } catch (ex: Exception) {
                reqStr = try {
                    val params: Any = model
                    if (params is String) params else JsonHolder.json.encodeToString(serializer = DriverSearchPhoneModel.serializer().nullable, value = model)
                } catch (e: Exception) {
                    ""
                }
                // Non-server failures use code 999, as in the other methods.
                throw BQException(999, ex.message, RequestInfo(url, reqStr, ex.message ?: ""))
            }
        }

        // 信息安全接口
        @NativeCoroutines
        suspend fun requestInformationSafetInfo(): InformationSafetyModel? {
            // The call is a plain GET with no body, so the error records the encoding of a null
            // model, which kotlinx.serialization writes as the JSON literal null.
            val noModel: EmptyRequestModel? = null
            val url = LoginApi.RsaEncrypt.value
            var reqStr = ""
            val responseData = try {
                // The body is read after the client has been closed
                val response = BQNetworkManager.createClient()
                    .use {
                        it.get(url)
                    }.body<BQResponse<InformationSafetyModel>>()
                when (response.code == 200) {
                    // A 200 response may still carry a null payload; that case is handled after
                    // the try.
                    true -> response.data

                    else -> {
                        val responseMsg = response.msgMapping()
                        val msg = msgMapping(response)
                        reqStr = try {
                            JsonHolder.json.encodeToString(
                                serializer = EmptyRequestModel.serializer().nullable,
                                value = noModel
                            )
                        } catch (e: Exception) {
                            ""
                        }
                        // Thrown from inside the try and rethrown untouched by the BQException
                        // clause that follows.
                        throw BQException(
                            response.code,
                            msg,
                            RequestInfo(url, reqStr, responseMsg)
                        )
                    }
                }
            } catch (e: BQException) {
                throw e
            } catch (ex: Exception) {
                reqStr = try {
                    JsonHolder.json.encodeToString(
                        serializer = EmptyRequestModel.serializer().nullable,
                        value = noModel
                    )
                } catch (e: Exception) {
                    ""
                }
                throw BQException(
                    code = 999,
                    ex.message,
                    RequestInfo(url, reqStr, ex.message ?: "")
                )
            }

            // The type check fails only when the payload is null, so a 200 response without data
            // still ends in an exception rather than a null return.
            if (responseData is InformationSafetyModel) {
                return responseData
            } else {
                // In the DEV environment the error carries code 999 and a fixed diagnostic text;
                // other environments throw a BQException built with its defaults.
                if (SessionManager.environment == Environment.DEV) {
                    throw BQException(999, "数据返回为空，数据解析失败")
                }
                throw BQException()
            }
        }
    

        /**
         * 请求司机端验证码登录
         */
        @NativeCoroutines
        suspend fun requestLoginDriverCaptcha(
            phone: String,
            captchaCode: String,
            locationHideSetting: Boolean?
        ): Unit {
            // Same request model as the code login, but here it carries the location hiding
            // setting instead of the invitation and agreement fields.
            val requestModel = AccessInfoRequestModel(
                phone = phone,
                captchaCode = captchaCode,
                hideLocation = locationHideSetting
            )
            // One endpoint is used for every user identifier, unlike the identifier-specific code
            // login above.
            val url = LoginApi.LoginDriverCaptcha.value
            val accessModel: AccessModel? = try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(requestModel)
                    }.body<BQResponse<AccessModel?>>()
                }
                // Code 200 yields the payload, possibly null; other codes raise a BQException with
                // the server code.
                if (response.code == 200) {
                    response.data
                } else {
                    val code = response.code
                    val message = msgMapping(response)
                    val detail = msgMapping(response)
                    // The request body is only attached to the error for diagnostics
                    val requestBody = try {
                        // The model is encoded with its non-null type here, unlike the nullable
                        // serializers used by the code login helpers; the output for a present
                        // model is the same JSON object.
                        JsonHolder.json.encodeToString(requestModel)
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(code, message, RequestInfo(url, requestBody, detail))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val detail = e.message ?: ""
                val requestBody = try {
                    JsonHolder.json.encodeToString(requestModel)
                } catch (e2: Exception) {
                    ""
                }
                throw BQException(999, message, RequestInfo(url, requestBody, detail))
            }
            // Runs only after a successful response; a null payload leaves the session unchanged.
            saveLoginAccess(accessModel)
        }

        /**
         * 使用 Apple 身份进行登录
         */
        @NativeCoroutines
        suspend fun requestLoginWithApple(
            code: String,
            locationHideSetting: Boolean?
        ): Boolean {
            // Apple login goes to one endpoint for all identifiers; the role travels in the body
            // instead.
            val url = LoginApi.LoginAppApple.value
            // The identifier code from getUserIdentifierCode, such as "2" for DRIVER, is sent with
            // the Apple code and the location setting.
            val requestModel = appleRequestModel(code, getUserIdentifierCode(), locationHideSetting)
            val accessModel: AccessModel? = try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(requestModel)
                    }.body<BQResponse<AccessModel?>>()
                }
                if (response.code == 200) {
                    response.data
                } else {
                    val responseCode = response.code
                    val message = msgMapping(response)
                    val detail = msgMapping(response)
                    // The request body is only attached to the error for diagnostics
                    val requestBody = try {
                        JsonHolder.json.encodeToString(requestModel)
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(responseCode, message, RequestInfo(url, requestBody, detail))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val detail = e.message ?: ""
                val requestBody = try {
                    JsonHolder.json.encodeToString(requestModel)
                } catch (e2: Exception) {
                    ""
                }
                throw BQException(999, message, RequestInfo(url, requestBody, detail))
            }
            // A successful response without access data returns false and changes nothing, letting
            // the caller tell an empty login from a failed one, which throws instead.
            if (accessModel == null) {
                return false
            }
            // Returns true even when saveLoginAccess only parks the result for face verification,
            // so true means access data arrived, not that the session is active.
            saveLoginAccess(accessModel)
            return true
        }
    

        @NativeCoroutines
        suspend fun requestLogout(

        ){
            // The logout endpoint comes from SettingApi rather than LoginApi and is called with
            // GET and no body.
            val url = SettingApi.TokenLogout.value
            val response: Boolean? = try {
                val httpClient = BQNetworkManager.createClient()
                // The client is closed before the body is read
                val httpResponse: HttpResponse = httpClient.use { it.get(url) }
                val responseModel: BQResponse<Boolean> = httpResponse.body()
                if (responseModel.code == 200) {
                    // The Boolean payload is only used as the value of the try; the method does
                    // not look at it.
                    responseModel.data
                } else {
                    var requestString = ""
                    try {
                        // No body is sent, so the recorded request is the JSON of a null model.
                        requestString = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                    }
                    throw  BQException(
                        responseModel.code,
                        ResponseMessageMapper.msgMapping(responseModel),
                        RequestInfo(url, requestString, ResponseMessageMapper.msgMapping(responseModel)))
                }
            }catch (bqe: BQException){
                throw bqe
            }
            catch (e: Exception){
                val message = e.message
                val errorMessage = e.message.orEmpty()
                var requestString = ""
                try {
                    requestString = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                }
                // Any other failure is reported with the generic code 999
                throw BQException(
                    999,
                    message,
                    RequestInfo(url, requestString, errorMessage))
            }
            // Local preferences are cleared only after the server accepted the logout; any failure
            // throws before this line and leaves them in place.
            AppPreferences.removeAllData()
        }

        @NativeCoroutines
        suspend fun requestMessageCaptcha(
            phoneNumber: String,
            codeTemplateKey: CodeTemplateKey
        ){
            // The template key's value selects the kind of SMS message, for example the template
            // for registration or password reset, depending on the key passed.
            val body = SendCodeRequestModel(
                phone = phoneNumber,
                templateKey = codeTemplateKey.value
            )
            val url = LoginApi.CaptchaSendRegistration.value
            try {
                val httpClient = BQNetworkManager.createClient()
                // The body is read before the client is closed
                val responseModel: BQResponse<String> = httpClient.use {
                    // The generic request builder with method set to Post behaves like the post
                    // helper used elsewhere.
                    val httpResponse: HttpResponse = it.request {
                        this.url(url)
                        this.contentType(ContentType.Application.Json)
                        this.setBody(body)
                        this.method = HttpMethod.Post
                    }
                    httpResponse.body()
                }
                if (responseModel.code == 200) {
                    // The payload of a successful send is not returned; the method completes
                    // without a value.
                    responseModel.data
                } else {
                    var requestString = ""
                    try {
                        requestString = JsonHolder.json.encodeToString<SendCodeRequestModel?>(body)
                    } catch (e: Exception) {
                    }
                    // Message and detail both come from ResponseMessageMapper, giving the same
                    // text in both fields.
                    throw  BQException(
                        responseModel.code,
                        ResponseMessageMapper.msgMapping(responseModel),
                        RequestInfo(url, requestString, ResponseMessageMapper.msgMapping(responseModel)))
                }
            }catch (bqe: BQException){
                throw bqe
            }
            catch (e: Exception){
                val message = e.message
                val errorMessage = e.message.orEmpty()
                var requestString = ""
                try {
                    requestString = JsonHolder.json.encodeToString<SendCodeRequestModel?>(body)
                } catch (e: Exception) {
                }
                // Any other failure is reported with the generic code 999
                throw BQException(
                    999,
                    message,
                    RequestInfo(url, requestString, errorMessage))
            }
        }

    

        @NativeCoroutines
        suspend fun requestMessageCaptchaCheck(phone: String, captchaCode: String): Boolean {
            val manager = BQNetworkManager
            // Both values go into the query string, for example the path followed by
            // ?captchaCode=1234&phone=555, and the POST carries no body, which is why the error
            // records the JSON of a null model.
            val url = LoginApi.CaptchaCheck.value + "?captchaCode=" + captchaCode + "&phone=" + phone
            try {
                // The response body is read before the client is closed.
                val response: BQResponse<Boolean> = manager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                    }.body()
                }
                if (response.code != 200) {
                    val msg = msgMapping(response)
                    var requestBody = ""
                    try {
                        requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                        // The request body is only diagnostic information.
                    }
                    throw BQException(response.code, msg, RequestInfo(url, requestBody, msgMapping(response)))
                }
                // A 200 response without data counts as a failed check and returns false.
                return response.data ?: false
            } catch (error: BQException) {
                throw error
            } catch (error: Exception) {
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                    // The request body is only diagnostic information.
                }
                throw BQException(999, error.message, RequestInfo(url, requestBody, error.message ?: ""))
            }
        }

        @NativeCoroutines
        suspend fun requestMessageCaptchaCheckWithAuth(phone: String, captchaCode: String): Int {
            val manager = BQNetworkManager
            // Same query layout as the plain check, but sent with GET to the authenticated check
            // endpoint.
            val url = LoginApi.CaptchaCheckWithAuth.value + "?captchaCode=" + captchaCode + "&phone=" + phone
            try {
                // The client is closed before the response body is read.
                val httpResponse = manager.createClient().use { client ->
                    client.get(url)
                }
                // The Int envelope is decoded here, after use has already closed the client.
                val response: BQResponse<Int> = httpResponse.body()
                if (response.code != 200) {
                    val msg = msgMapping(response)
                    var requestBody = ""
                    try {
                        requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                        // The request body is only diagnostic information.
                    }
                    throw BQException(response.code, msg, RequestInfo(url, requestBody, msgMapping(response)))
                }
                // A 200 response without data returns 0.
                return response.data ?: 0
            } catch (error: BQException) {
                throw error
            } catch (error: Exception) {
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                    // The request body is only diagnostic information.
                }
                throw BQException(999, error.message, RequestInfo(url, requestBody, error.message ?: ""))
            }
        }
    

        // 注册用户设备id
        @NativeCoroutines
        suspend fun requestRegisterUserDevice(body: UMengRegisterUserDevice): Int {
            // Posts the given device registration body as it is and returns the server's Int
            // payload, or 0 when it is missing.
            val url = LoginApi.RegisterUserDevice.value
            try {
                val response: BQResponse<Int> = BQNetworkManager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(body)
                    }.body()
                }
                if (response.code == 200) {
                    // Returns from inside the try, so the error handling below only runs for a
                    // non-200 code or an exception.
                    return response.data ?: 0
                }
                val code = response.code
                val message = response.msgMapping()
                val detail = response.msgMapping()
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString<UMengRegisterUserDevice?>(body)
                } catch (e: Exception) {
                    // the request body is only informational; fall back to an empty one
                }
                // Thrown inside the try and passed through unchanged by the BQException clause.
                throw BQException(code, message, RequestInfo(url, requestBody, detail))
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val detail = e.message ?: ""
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString<UMengRegisterUserDevice?>(body)
                } catch (ignored: Exception) {
                    // the request body is only informational; fall back to an empty one
                }
                throw BQException(999, message, RequestInfo(url, requestBody, detail))
            }
        }

        // 短信图形验证码
        @NativeCoroutines
        suspend fun requestSMSGraphicVerification(phone :String, templateKey: CodeTemplateKey, params: Map<String, String>) {
            // Carries the phone, the template key value and the extra parameter map, which holds
            // the graphic verification data the caller collected.
            val body = SMSGraphicVerificationModel(phone,templateKey.value,params)
            val url = LoginApi.CaptchaV1SendRegistration.value
            try {
                val response: BQResponse<String> = BQNetworkManager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(body)
                    }.body()
                }
                if (response.code == 200) {
                    // Success returns at once; the String payload is decoded but not used.
                    return
                }
                val code = response.code
                val message = response.msgMapping()
                val detail = response.msgMapping()
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString<SMSGraphicVerificationModel?>(body)
                } catch (e: Exception) {
                    // the request body is only informational; fall back to an empty one
                }
                // Non-200 codes become a BQException with the server code and the mapped message
                // as both message and detail.
                throw BQException(code, message, RequestInfo(url, requestBody, detail))
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val detail = e.message ?: ""
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString<SMSGraphicVerificationModel?>(body)
                } catch (ignored: Exception) {
                    // the request body is only informational; fall back to an empty one
                }
                throw BQException(999, message, RequestInfo(url, requestBody, detail))
            }
        }
    

        @NativeCoroutines
        suspend fun requestUMengLogin(code: String, token: String, type: Int): Pair<Boolean, Boolean> {

            // Phone-based login; the role from getUserIdentifierCode and the type argument are
            // sent along with the code and token.
            val url = LoginApi.LoginAppPhone.value
            val body = UMengLoginRequestModel(code, token, getUserIdentifierCode(), type)
            val data = try {
                // The client is closed once the response body has been read.
                val respMod: BQResponse<AccessInfoModel?> = BQNetworkManager.createClient().use { client ->
                    client.post {
                        url(url)
                        contentType(ContentType.Application.Json)
                        setBody(body)
                    }.body()
                }
                // Code 200 yields the payload, which holds the token and flags; other codes become
                // a BQException.
                if (respMod.code == 200) {
                    respMod.data
                } else {
                    val msg = ResponseMessageMapper.msgMapping(respMod)
                    val bodyJson = try {
                        JsonHolder.json.encodeToString<UMengLoginRequestModel?>(body)
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(
                        respMod.code,
                        msg,
                        RequestInfo(url, bodyJson, msg)
                    )
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                // Any other failure is reported with the generic error code 999.
                val bodyJson = try {
                    JsonHolder.json.encodeToString<UMengLoginRequestModel?>(body)
                } catch (e2: Exception) {
                    ""
                }
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        url,
                        bodyJson,
                        e.message ?: ""
                    )
                )
            }
            // The token is saved only after success; a null payload or tokenVO leaves the session
            // unchanged.
            saveLoginAccess(data?.tokenVO)
            // Returns (newUserIs, captchaErrIs), each true only when the server sent true, the
            // same shape as requestDriverLoginWithCode.
            return Pair(data?.newUserIs == true, data?.captchaErrIs == true)
        }


        @NativeCoroutines
        suspend fun requestUpdatePassword(
            userMobile: String,
            password: String,
            secondPassword: String,
            vcCode: String
        ) {

            // Same identifier-to-number mapping as getUserIdentifierCode, but as Int, so both must
            // change together.
            val type = when (SessionManager.userIdentifier) {
                UserIdentifier.DRIVER -> 2
                UserIdentifier.AGENT -> 3
                UserIdentifier.CAPTAIN -> 4
            }
            val body = UpdatePasswordRequestModel(
                code = vcCode,
                newPassword = password,
                confirmNewPassword = secondPassword,
                phone = userMobile,
                uidType = type
            )
            // One PUT endpoint serves every identifier; uidType in the body tells them apart.
            val url = LoginApi.DriverPassword.value
            try {
                // The client is closed once the response body has been read.
                val response: BQResponse<Int> = BQNetworkManager.createClient().use { client ->
                    client.put {
                        url(url)
                        contentType(ContentType.Application.Json)
                        setBody(body)
                    }.body()
                }
                if (response.code == 200) {
                    // The Int payload is not used; a successful update completes without a value.
                    response.data
                } else {
                    val msg = ResponseMessageMapper.msgMapping(response)
                    val bodyJson = try {
                        JsonHolder.json.encodeToString<UpdatePasswordRequestModel?>(body)
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(
                        response.code,
                        msg,
                        RequestInfo(url, bodyJson, msg)
                    )
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                // Any other failure is reported with the generic error code 999.
                val bodyJson = try {
                    JsonHolder.json.encodeToString<UpdatePasswordRequestModel?>(body)
                } catch (e2: Exception) {
                    ""
                }
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        url,
                        bodyJson,
                        e.message ?: ""
                    )
                )
            }
        }
    

        // Asks whether WeChat login is available; a missing flag counts as enabled.
        @NativeCoroutines
        suspend fun requestWechatEnable(): Boolean? {
            // This path is also used by requestWechatLogin; here it is read with GET, there it is
            // POSTed.
            val requestInfo = LoginApi.LoginAppWechat.value
            // data is assigned only on the success branch; the other branches throw, so the
            // compiler accepts it as definitely assigned at the return.
            val data: Boolean?
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.get(requestInfo) {

                    }
                }
                // The envelope is decoded after use has closed the client.
                val model = response.body<BQResponse<Boolean>>()
                if (model.code == 200) {
                    data = model.data
                } else {
                    val err = msgMapping(model)
                    val body = try {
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
                val thr = BQException(999,reason, RequestInfo(requestInfo,
                    body, err)
                )
                throw thr
            }

            // Although the return type is nullable, a null flag becomes true, so the result is
            // never null: false only when the server sent false.
            return (data?:true)
        }

        // Logs in with a WeChat auth code and stores the returned access on success.
        @NativeCoroutines
        suspend fun requestWechatLogin(code:String ,fillInviteCode:Boolean?):Boolean?
        {
            // Same path as requestWechatEnable, but POSTed with a JSON body.
            val requestInfo = LoginApi.LoginAppWechat.value
            // The role is the string from getUserIdentifierCode, and fillInviteCode is passed
            // through as given, possibly null.
            val entity = WechatLoginRequestModel(code =code,role = getUserIdentifierCode(),fillInviteCode=fillInviteCode)

            val data: AccessModel?

            try {
                val model = BQNetworkManager.createClient().use { client ->
                    client.post(requestInfo) {
                        contentType(ContentType.Application.Json)
                        setBody(entity)
                    }.body<BQResponse<AccessModel?>>()
                }
                if (model.code == 200) {
                    // The payload may be null even when the code is 200.
                    data = model.data
                } else {
                    val err = msgMapping(model)
                    val body = try {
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

            // A successful response without access data returns false before anything is saved.
            val access = data ?: return false

            // May only park the access for face verification; the method still returns true.
            saveLoginAccess(access)
            return true
        }
    }
}


// Excerpt of LoginRepository: it shows the companion's driver, captain and agent login
// request with a verification code, which posts the login, saves the resulting access,
// binds WeChat or Apple when given and maps failures to BQException.
//
// Members used here, declared in other parts of the class:
//   fun saveLoginAccess(accessModel: AccessModel?)





