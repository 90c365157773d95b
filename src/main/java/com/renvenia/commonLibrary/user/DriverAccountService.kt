/*
 * Wraps account endpoints for the driver, car captain and agent roles as suspend functions in a
 * companion object. Each network call opens a new client from BQNetworkManager, sends one request
 * and decodes a BQResponse envelope, where code 200 is the only success value. A non-200 code
 * becomes a BQException with the server code, the mapped message and a RequestInfo holding the URL
 * and the request body as JSON, or an empty string if encoding fails. Any other exception becomes
 * a BQException with code 999, while a BQException already raised passes through unchanged.
 * Several calls pick their endpoint from SessionManager.userIdentifier and write results back into
 * SessionManager, so the role stored there steers both the URL and the slot that is updated.
 */
package com.renvenia.commonLibrary.user

import com.renvenia.common.Environment
import com.renvenia.common.UserIdentifier
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonBuilder
import app.network2.JsonHolder
import app.platform.SessionManager
import io.ktor.client.request.post
import io.ktor.utils.io.core.use
import com.renvenia.commonLibrary.login.AccessModel
import app.network2.AppPreferences
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.NothingSerializer
import kotlinx.serialization.builtins.nullable
import io.ktor.client.request.get
import io.ktor.client.request.put
import com.renvenia.commonLibrary.login.ForgetPayPasswordModel
import com.renvenia.networkManager.ResponseMessageMapper
import io.ktor.client.statement.HttpResponse
import kotlinx.serialization.json.Json

/**
 * Holds no instance state: the role enum is nested here, and every request function sits in the
 * companion object, so callers reach them through the class name without creating an instance.
 */
class DriverAccountService {


    /**
     * 司机账号注销相关函数
     */


    enum class ApplyDriverAuthType(private val value: String) {
        /**
         * getValue returns the stored string rather than the constant name, so IDENTITY yields
         * "identity", Driving yields "driving" and LISENCE yields "license".
         */
        IDENTITY("identity"),
        Driving("driving"),
        LISENCE("license");

        fun getValue(): String = value
    }


    // The WeChat bind and unbind requests post to the server and turn failures into BQException.
    companion object {
    /**
     * A Json configuration block; when applied to a builder, it makes decoding skip JSON keys that
     * have no matching property instead of failing on them.
     */
    private val jsonBuilder: JsonBuilder.() -> Unit = {
        ignoreUnknownKeys = true
    }

    /**
     * 字符串类型枚举便于接口配置
     *   driver: "2"
     *   车队车长 carCaptain: "4"
     *   车队长 agent: "3"
     */
    fun getUserRoleCode(): String = when (SessionManager.userIdentifier) {
        // These codes are the reverse of the uidType mapping in requestChangeRole, where 4 selects
        // CAPTAIN, 3 selects AGENT and any other value DRIVER. The when has no else branch, so it
        // compiles only while these three identifiers cover every case.
        UserIdentifier.DRIVER -> "2"
        UserIdentifier.AGENT -> "3"
        UserIdentifier.CAPTAIN -> "4"
    }

    /**
     * NativeCoroutines has its library generate wrappers so this suspend function can be called
     * from native, non-Kotlin code; every annotated function below gets the same treatment.
     */
    @NativeCoroutines
    suspend fun requestAgentRechargeBalance(): AgentBalanceModel{
        // A GET carries no body, so this stays null and is encoded only for the RequestInfo
        // attached to errors, where it becomes the JSON text null.
        val requestBodyModel: EmptyRequestModel? = null

        // Unlike the role-based calls, this endpoint is fixed and does not depend on
        // SessionManager.userIdentifier.
        val accountBalanceUrl = UserApi.AccountQuery.value
        try {
            // A new client is created for this single call, and use closes it when the block
            // returns, whether it returns normally or by exception; the HttpResponse is what
            // leaves the block.
            val response = BQNetworkManager.createClient().use { client ->
                client.request {
                    url(accountBalanceUrl)
                    method = HttpMethod.Get
                }
            }
            // The body is read after the client has been closed
            val responseModel: BQResponse<AgentBalanceModel> = response.body()

            // Code 200 in the decoded envelope is the only success value. For example, a response
            // with code 401 throws here with the mapped message before data is looked at.
            if (responseModel.code != 200) {
                throw BQException(
                    responseModel.code,
                    responseModel.msgMapping(),
                    RequestInfo(
                        accountBalanceUrl,
                        try {
                            // If the null model cannot be encoded, the error still goes out with
                            // an empty request string, so the diagnostics never replace the real
                            // failure.
                            JsonHolder.json.encodeToString(requestBodyModel)
                        } catch (ignored: Exception) { "" },
                        responseModel.msgMapping()
                    )
                )
            }

            // A 200 response with null data still counts as a failure: in DEV the exception
            // carries code 999 and a readable message, and in any other environment a no-argument
            // BQException is thrown without that detail.
            return responseModel.data ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(999, "数据返回为空，数据解析失败")
            } else {
                BQException()
            }

        }catch (e1: BQException){
            // Catch clauses are tried in order, so a BQException raised in the try keeps its own
            // server code here instead of being rewrapped as 999 by the clause below.
            throw e1
        }catch (e: Exception){
            // Transport, decoding and any other unexpected errors end up here with code 999, the
            // exception message as the text, and the same URL and body context as a server error.
            throw BQException(
                999,
                e.message,
                RequestInfo(
                    accountBalanceUrl,
                    try {
                        JsonHolder.json.encodeToString(requestBodyModel)
                    } catch (ignored: Exception) { "" },
                    e.message ?: ""
                )
            )
        }
    }

    @NativeCoroutines
    suspend fun requestAgreementHuadian(
        bucketFilePath: String
    ) {
        // The signing endpoint depends on the current role; the when has no else branch, so each
        // of the three roles has to map to a URL.
        val serviceUrl = when(SessionManager.userIdentifier){
            UserIdentifier.DRIVER -> UserApi.DriverSignAgreementHuadian.value
            UserIdentifier.CAPTAIN -> UserApi.CarCaptainSignAgreementHuadian.value
            UserIdentifier.AGENT -> UserApi.AgentSignAgreementHuadian.value
        }

        // The file path is the only field sent. The response data is never used, so success is
        // signalled only by returning without an exception.
        val requestBodyModel = AgreementHuadianRequestModel(bucketFilePath)

        try {
            // Here body() runs inside use, so the envelope is decoded before the client is closed
            // and only the decoded model leaves the block.
            val responseModel: BQResponse<String> = BQNetworkManager.createClient().use { client ->
                client.request {
                    url(serviceUrl)
                    method = HttpMethod.Post
                    contentType(ContentType.Application.Json)

                    requestBodyModel.let {
                        setBody(it)
                    }
                }.body()
            }

            if (responseModel.code != 200) {
                throw BQException(
                    responseModel.code,
                    responseModel.msgMapping(),
                    RequestInfo(
                        serviceUrl,
                        try {
                            // Encoding the request model is only for the error report; a failure
                            // here leaves an empty string rather than replacing the server's
                            // error.
                            JsonHolder.json.encodeToString(requestBodyModel)
                        } catch (ignored: Exception) { "" },
                        responseModel.msgMapping()
                    )
                )
            }

        }catch (e1: BQException){
            throw e1
        }catch (e: Exception){
            throw BQException(
                999,
                e.message,
                RequestInfo(
                    serviceUrl,
                    try {
                        JsonHolder.json.encodeToString(requestBodyModel)
                    } catch (ignored: Exception) { "" },
                    e.message ?: ""
                )
            )
        }
    }

        /**
         * 绑定 Apple 账号
         */
        @NativeCoroutines
        suspend fun requestAppleBind(code: String) {
            // Apple binding posts the code inside a WechatBindRequestModel, the same model that
            // requestWechatBind sends.
            val url = UserApi.AppAppleBind.value
            val body = WechatBindRequestModel(code)
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(body)
                    }.body<BQResponse<String>>()
                }
                // On 200 the data is read and discarded; control then falls past the try to the
                // profile refresh.
                if (response.code == 200) {
                    response.data
                } else {
                    // The request body is only attached for diagnostics, so encoding failures are ignored
                    var bodyJson = ""
                    try {
                        // The explicit nullable type argument picks the serializer for
                        // WechatBindRequestModel?; only the RequestInfo uses this text.
                        bodyJson = JsonHolder.json.encodeToString<WechatBindRequestModel?>(body)
                    } catch (e: Exception) {
                    }
                    throw BQException(
                        response.code,
                        response.msgMapping(),
                        RequestInfo(url, bodyJson, response.msgMapping())
                    )
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val errorMessage = e.message ?: ""
                var bodyJson = ""
                try {
                    bodyJson = JsonHolder.json.encodeToString<WechatBindRequestModel?>(body)
                } catch (encodeError: Exception) {
                }
                throw BQException(999, e.message, RequestInfo(url, bodyJson, errorMessage))
            }
            // It sits outside the try, so it runs only after a successful bind, and any failure it
            // raises reaches the caller without being rewrapped with this method's URL.
            requestUserInfo()
        }

        /**
         * 解除 Apple 绑定
         */
        @NativeCoroutines
        suspend fun requestAppleUnBind(phone: String, code: String) {
            val url = UserApi.AppAppleUnbind.value
            // Phone and code go into WechatUnbindRequestModel by position; requestWechatUnBind
            // fills the same model by name, with code as captchaCode.
            val body = WechatUnbindRequestModel(phone, code)
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(body)
                    }.body<BQResponse<String>>()
                }
                if (response.code == 200) {
                    // The data expression has no effect; a 200 simply leads on to the refresh
                    // after the try.
                    response.data
                } else {
                    // The request body is only attached for diagnostics, so encoding failures are ignored
                    var bodyJson = ""
                    try {
                        bodyJson = JsonHolder.json.encodeToString<WechatUnbindRequestModel?>(body)
                    } catch (e: Exception) {
                    }
                    throw BQException(
                        response.code,
                        response.msgMapping(),
                        RequestInfo(url, bodyJson, response.msgMapping())
                    )
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val errorMessage = e.message ?: ""
                var bodyJson = ""
                try {
                    bodyJson = JsonHolder.json.encodeToString<WechatUnbindRequestModel?>(body)
                } catch (encodeError: Exception) {
                }
                throw BQException(999, e.message, RequestInfo(url, bodyJson, errorMessage))
            }
            // Refreshes the stored profile for the current role once the unbind has succeeded; an
            // error from the refresh propagates as raised.
            requestUserInfo()
        }
    

        // Sends the role-change request for the current user's identifier and stores the
        // returned access data together with the new identifier.
        @NativeCoroutines
        suspend fun requestChangeRole(role: UserIdentifierRoleModel) {
            // Only the target role's userId goes into the request body; its uidType is used
            // locally afterwards to pick the new identity.
            val request = ChangeUserIdentifierRoleRequestModel(role.userId)
            // The endpoint follows the role the user holds before switching, not the target role.
            val url = when (SessionManager.userIdentifier) {
                UserIdentifier.DRIVER -> UserApi.DriverRoleChange.value
                UserIdentifier.CAPTAIN -> UserApi.CarCaptainRoleChange.value
                UserIdentifier.AGENT -> UserApi.AgentRoleChange.value
            }

            val accessData = try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(request)
                    }.body<BQResponse<AccessModel>>()
                }
                if (response.code != 200) {
                    val code = response.code
                    // The message and the detail both come from the same mapping of the response,
                    // so the exception and its RequestInfo carry the same text.
                    val message = msgMapping(response)
                    val detail = msgMapping(response)
                    var body = ""
                    try {
                        body = JsonHolder.json.encodeToString<ChangeUserIdentifierRoleRequestModel?>(request)
                    } catch (e: Exception) {
                    }
                    throw BQException(code, message, RequestInfo(url, body, detail))
                }
                // The access data is not null-checked; whatever the envelope holds, null included,
                // is stored as the new access data below.
                response.data
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val detail = e.message ?: ""
                var body = ""
                try {
                    body = JsonHolder.json.encodeToString<ChangeUserIdentifierRoleRequestModel?>(request)
                } catch (ignored: Exception) {
                }
                throw BQException(999, message, RequestInfo(url, body, detail))
            }

            // Reached only after a successful request, so a failed switch throws before
            // preferences or session are touched; stored preferences are cleared before the new
            // identity and access data are written.
            AppPreferences.removeAllData()
            // For example, uidType 3 gives AGENT and 4 gives CAPTAIN, while 2, 0 or any unknown
            // value falls back to DRIVER.
            SessionManager.userIdentifier = when (role.uidType) {
                4 -> UserIdentifier.CAPTAIN
                3 -> UserIdentifier.AGENT
                else -> UserIdentifier.DRIVER
            }
            // Written after the identity, so once the function returns the session holds the new
            // role together with the access data returned for it.
            SessionManager.accessData = accessData
        }
    

        /**
         * @desc:检测是否绑定司机
         */
        @NativeCoroutines
        suspend fun requestCheckQrcodeBindingDriver(
            slotCode: String,
            driverCode: String
        ): BindingCheckDriverModel? {

            // A fixed endpoint, used whatever role is stored in the session.
            val apiUrl = UserApi.DriverShipperBindingCheckBinding.value
            // slotCode fills shipperId and driverCode fills userType.
            val requestModel = QrcodeBindingDriverRequestModel(
                shipperId = slotCode,
                userType = driverCode
            )
            try {
                val client = BQNetworkManager.createClient()
                // The use block both executes the request and decodes the body before closing the
                // client, and returns only the decoded envelope.
                val responseBean = client.use {
                    val httpRequestBuilder = HttpRequestBuilder().apply {
                        url(apiUrl)
                        contentType(ContentType.Application.Json)
                        setBody(requestModel)
                        method = HttpMethod.Post
                    }

                    // The request is assembled in a standalone HttpRequestBuilder and executed
                    // through an HttpStatement bound to this client, using the URL, content type,
                    // body and POST method set above.
                    val call = HttpStatement(httpRequestBuilder, it).execute()
                    call.body<BQResponse<BindingCheckDriverModel>>()
                }
                // On 200 the data is returned even when null, so callers must handle a null model;
                // there is no empty-data check on this path.
                return if (responseBean.code == 200) {
                    responseBean.data
                } else {
                    throw BQException(
                        responseBean.code,
                        responseBean.msgMapping(),
                        RequestInfo(
                            apiUrl,
                            try {
                                // Encoded only for the RequestInfo; an encoding failure leaves an
                                // empty string instead.
                                JsonHolder.json.encodeToString<QrcodeBindingDriverRequestModel?>(requestModel)
                            } catch (e: Exception) {
                                ""
                            },
                            responseBean.msgMapping(),
                        )
                    )
                }
            } catch (bqException: BQException) {
                throw bqException
            } catch (exception:Exception) {
                val errorMsg = exception.message.orEmpty()
                throw BQException(
                    999,
                    exception.message,
                    RequestInfo(
                        apiUrl,
                        try {
                            JsonHolder.json.encodeToString<QrcodeBindingDriverRequestModel?>(requestModel)
                        } catch (e: Exception) {
                            ""
                        },
                        errorMsg,
                    )
                )
            }
        }

        /**
         * @desc:请求 FaceWhiteOne 接口并返回结果数据
         */
        @OptIn(ExperimentalSerializationApi::class)
        @NativeCoroutines
        suspend fun requestCheckSignFaceWhiteOne(): Int {
            // A fixed endpoint with no role switch and no request body.
            val apiUrl = UserApi.FaceWhiteOne.value
            val responseData = try {
                val client = BQNetworkManager.createClient()
                // The HttpResponse itself leaves the use block, so its body is decoded afterwards,
                // once the client has closed.
                val call = client.use {
                    val httpRequestBuilder = HttpRequestBuilder().apply {
                        url(apiUrl)
                        method = HttpMethod.Get
                    }
                    HttpStatement(httpRequestBuilder, it).execute()
                }
                val responseBean = call.body<BQResponse<Int>>()
                if (responseBean.code == 200) {
                    // The data may be null here; the check after the try turns that into an error.
                    responseBean.data
                } else {
                    throw BQException(
                        responseBean.code,
                        responseBean.msgMapping(),
                        RequestInfo(
                            apiUrl,
                            // the request has no body, so it is logged as a serialized null
                            try {
                                JsonHolder.json.encodeToString(NothingSerializer().nullable, null)
                            } catch (e: Exception) {
                                ""
                            },
                            responseBean.msgMapping(),
                        )
                    )
                }
            } catch (bqException: BQException) {
                throw bqException
            } catch (exception:Exception) {
                throw BQException(
                    999,
                    exception.message,
                    RequestInfo(
                        apiUrl,
                        try {
                            JsonHolder.json.encodeToString(NothingSerializer().nullable, null)
                        } catch (e: Exception) {
                            ""
                        },
                        exception.message.orEmpty(),
                    )
                )
            }
            // Null data after code 200 is turned into an error outside the try: in DEV it carries
            // code 999 and a message, otherwise a no-argument BQException.
            if (responseData == null) {
                throw if (SessionManager.environment == Environment.DEV) {
                    BQException(
                        code = 999,
                        message = "数据返回为空，数据解析失败"
                    )
                } else {
                    BQException()
                }
            }
            // After the null check throws, responseData is smart-cast to a non-null Int, which
            // matches the return type.
            return responseData
        }
    

        /**
         * Checks the temporary car captain sign for the given transport.
         * Returns the response data on code 200, otherwise throws [BQException];
         * any other failure is reported as [BQException] with code 999.
         */
        @NativeCoroutines
        suspend fun requestCheckTemporaryCarCaptainSign(transportId: String): String? {
            val manager = BQNetworkManager
            // The id is appended to the query string as given; for example, T100 produces the
            // DriverTransportHDCheck value followed by ?transportId=T100.
            val url = UserApi.DriverTransportHDCheck.value + "?transportId=" + transportId
            try {
                // use closes the client once get returns; the body is decoded after that.
                val response = manager.createClient().use { client -> client.get(url) }
                val res = response.body<BQResponse<String>>()
                if (res.code == 200) {
                    // Data is returned as is on 200, so a null string reaches the caller as null.
                    return res.data
                }
                val code = res.code
                // The mapped text is computed twice from the same response, once for the exception
                // message and once for the RequestInfo detail.
                val message = msgMapping(res)
                val errorMessage = msgMapping(res)
                val params = try {
                    // No body is sent, so the null String encodes to the JSON text null for the
                    // RequestInfo.
                    JsonHolder.json.encodeToString<String?>(null)
                } catch (e: Exception) {
                    ""
                }
                throw BQException(code, message, RequestInfo(url, params, errorMessage))
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val errorMessage = e.message ?: ""
                val params = try {
                    JsonHolder.json.encodeToString<String?>(null)
                } catch (e2: Exception) {
                    ""
                }
                throw BQException(999, message, RequestInfo(url, params, errorMessage))
            }
        }
    

        // Deactivates the account of the current user role; failures surface as BQException.
        @NativeCoroutines
        suspend fun requestDeactivate() {
            // The deactivation endpoint depends on the current role; the when has no else branch.
            val userApiAddress = when (SessionManager.userIdentifier) {
                UserIdentifier.DRIVER -> UserApi.DriverDeactivate.value
                UserIdentifier.CAPTAIN -> UserApi.CarCaptainDeactivate.value
                UserIdentifier.AGENT -> UserApi.AgentDeactivate.value
            }
            try {
                // Sent as a PUT with a JSON content type but no body; the string data in the
                // envelope is never used.
                val response = BQNetworkManager.createClient().use { client ->
                    client.put(userApiAddress) {
                        contentType(ContentType.Application.Json)
                    }.body<BQResponse<String>>()
                }
                val requestErrorCode = response.code
                // Only 200 returns; every other code takes the error branch with the mapped
                // message.
                when (requestErrorCode) {
                    200 -> {
                        return
                    }

                    else -> {
                        val msg = msgMapping(response)
                        val responseMsg = msgMapping(response)
                        var requestBody = ""
                        try {
                            // Encoding null through the nullable EmptyRequestModel serializer
                            // gives the JSON text null, which is recorded as the request body.
                            requestBody = JsonHolder.json.encodeToString(
                                EmptyRequestModel.serializer().nullable, null
                            )
                        } catch (e: Exception) {
                            // an unencodable body is reported as empty
                        }
                        throw BQException(
                            requestErrorCode,
                            msg,
                            RequestInfo(
                                userApiAddress,
                                requestBody,
                                responseMsg
                            )
                        )
                    }
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val exceptionMessage = e.message
                val responseMsg = e.message ?: ""
                var requestBody = ""
                try {
                    // The same null body text is produced here for transport and decoding
                    // failures, which are reported with code 999.
                    requestBody = JsonHolder.json.encodeToString(
                        EmptyRequestModel.serializer().nullable, null
                    )
                } catch (encodeError: Exception) {
                    // an unencodable body is reported as empty
                }
                throw BQException(
                    999,
                    exceptionMessage,
                    RequestInfo(
                        userApiAddress,
                        requestBody,
                        responseMsg
                    )
                )
            }
        }
    

        /**
         * 司机账号注销-检查是否可以注销
         * @Desc 检查是否可以注销
         *
         */
        @NativeCoroutines
        public suspend fun requestDeactivateCheck(): DriverDeactivateCheckModel? {
            // Only the driver endpoint is used, whatever SessionManager.userIdentifier holds.
            val url = UserApi.DriverDeactivateCheck.value
            // No body is sent, so the request info carries a null model
            val paramData: EmptyRequestModel? = null
            try {
                // The check is sent as a PUT with no body and decoded straight into the check
                // model before the client closes.
                val response: BQResponse<DriverDeactivateCheckModel> = BQNetworkManager.createClient().use { client ->
                    client.put(url) {
                        contentType(ContentType.Application.Json)
                    }.body()
                }
                return when(response.code){
                    200->{
                        // Returned as is on 200, so a null model reaches the caller.
                        response.data
                    }else->{
                        val paramJson: String = try {
                            JsonHolder.json.encodeToString<EmptyRequestModel?>(paramData)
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
                    JsonHolder.json.encodeToString<EmptyRequestModel?>(paramData)
                } catch (ex: Exception) {
                    ""
                }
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
            // Only the driver endpoint is used, whatever role is stored in the session.
            val url = UserApi.DriverDeactivateNew.value
            val paramData: DriverDeactivateRequestModel? = request
            try {
                val response: BQResponse<Int> = BQNetworkManager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(request)
                    }.body()
                }
                return when(response.code){
                    200->{
                        // Success becomes true only when data equals 1; 0, null or any other
                        // number gives false, so this path never returns null.
                        response.data == 1
                    }else->{
                        val paramJson: String = try {
                            val raw: Any? = paramData
                            // A String passes through unchanged; anything else, the model
                            // included, is encoded as JSON for the RequestInfo.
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
    

        // Fetches the HD check-sign agreement for the current user identity.
        @NativeCoroutines
        suspend fun requestHDCheckSignAgreement(): CheckHDSignModel {
            // The endpoint depends on the current role; the when has no else branch.
            val url = when (SessionManager.userIdentifier) {
                UserIdentifier.DRIVER -> UserApi.DriverHDCheck.value
                UserIdentifier.CAPTAIN -> UserApi.CarCaptainAgreementSign.value
                UserIdentifier.AGENT -> UserApi.AgentAgreementSign.value
            }
            val data = try {
                // The client is closed once the response has been received, before the body is read.
                val response = BQNetworkManager.createClient().use { it.get(url) }
                val result = response.body<BQResponse<CheckHDSignModel>>()
                if (result.code == 200) {
                    result.data
                } else {
                    val code = result.code
                    val message = result.msgMapping()
                    val requestMessage = result.msgMapping()
                    var params = ""
                    try {
                        params = JsonHolder.json.encodeToString<String?>(null)
                    } catch (_: Exception) {
                    }
                    // Code and both texts come from the server envelope, and the body text is the
                    // JSON text null, or empty if encoding failed.
                    throw BQException(code, message, RequestInfo(url, params, requestMessage))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                var params = ""
                try {
                    params = JsonHolder.json.encodeToString<String?>(null)
                } catch (_: Exception) {
                }
                throw BQException(999, e.message, RequestInfo(url, params, e.message ?: ""))
            }
            // The return type is non-null, so null data after 200 becomes an exception: code 999
            // with a DEV-only message in DEV, a no-argument BQException elsewhere.
            return data ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(999, "\u6570\u636e\u8fd4\u56de\u4e3a\u7a7a\uff0c\u6570\u636e\u89e3\u6790\u5931\u8d25")
            } else {
                BQException()
            }
        }
    

        @NativeCoroutines
        suspend fun requestJoinFaceWhite() {
            // A fixed endpoint, called as a POST with a JSON content type and no body.
            var url = UserApi.FaceWhite.value
            try {
                val client = BQNetworkManager.createClient()
                val resp = client.use {
                    // Inside use the outer client variable and the lambda argument refer to the
                    // same client, and the body is decoded before the block ends.
                    val response = client.post(url) {
                        contentType(ContentType.Application.Json)
                    }
                    response.body<BQResponse<String>>()
                }
                if (resp.code == 200) {
                    // The data is read but never used; reaching 200 is the whole result.
                    val data = resp.data ?: ""
                    return@requestJoinFaceWhite
                }else {
                    var requestBody = ""
                    try {
                        // Null encodes to the JSON text null, which is what RequestInfo records
                        // for this bodyless call.
                        requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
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
                    requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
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

        @NativeCoroutines
        suspend fun requestQrcodeBindingDriver(shipperId: String, qrcode: String){
            var url = UserApi.DriverShipperBindingForApp.value
            // Both arguments go into QrcodeBindingDriverRequestModel by position, shipperId first
            // and then qrcode.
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
                // Only code 200 counts as success; the returned string is not used.
                if (resp.code == 200) {
                    val data = resp.data ?: ""
                    return@requestQrcodeBindingDriver
                }else {
                    var requestBody = ""
                    try {
                        // The model is encoded only to fill the RequestInfo; on failure the empty
                        // string stays.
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
    

        // Requests the current user's role list: picks the endpoint for the session's identifier,
        // fetches it, and returns the list, or throws a BQException on failure.
        @NativeCoroutines
        suspend fun requestRoleList(): List<UserIdentifierRoleModel> {

            // The role-list endpoint depends on the current role; the when has no else branch.
            val url = when (SessionManager.userIdentifier) {
                UserIdentifier.DRIVER -> {
                    UserApi.DriverRoleList.value
                }
                UserIdentifier.CAPTAIN -> {
                    UserApi.CarCaptainRoleList.value
                }
                UserIdentifier.AGENT -> {
                    UserApi.AgentRoleList.value
                }
            }
            val res: UserIdentifierRoleListModel? = try {
                // The client is closed once the response has been received; the body is read afterwards.
                val response = BQNetworkManager.createClient().use { client ->
                    client.get(url)
                }
                // The envelope is decoded after the client has closed, as with the other GET
                // calls.
                val body = response.body<BQResponse<UserIdentifierRoleListModel>>()
                if (body.code == 200) {
                    body.data
                } else {
                    val code = body.code
                    val message = body.msgMapping()
                    val detail = body.msgMapping()
                    var params = ""
                    try {
                        params = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                    }
                    throw BQException(code, message, RequestInfo(url, params, detail))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                // Any other failure is reported with the generic error code 999.
                val message = e.message
                val detail = e.message ?: ""
                var params = ""
                try {
                    params = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                }
                throw BQException(999, message, RequestInfo(url, params, detail))
            }

            // Null data, or a null list inside it, becomes an empty list; for example, a 200
            // response with data null returns emptyList() rather than throwing.
            var list: List<UserIdentifierRoleModel> = res?.list ?: emptyList()

            return list
        }

    

        // Fetches the signed-in user's profile for the current role and stores it in the session.
        @NativeCoroutines
        suspend fun requestUserInfo() {
            // Only the branch for the current role runs, so only that role's profile slot in
            // SessionManager is written, and the other slots keep their earlier values.
            when (SessionManager.userIdentifier) {
                UserIdentifier.DRIVER -> {
                    // The null model is encoded only for error context, where it gives the JSON
                    // text null.
                    val requestModel: EmptyRequestModel? = null
                    val url = UserApi.DriverIdentify.value
                    val data = try {
                        // The client is closed by use before body() decodes the response.
                        val response = BQNetworkManager.createClient()
                            .use { it.get(url) }
                            .body<BQResponse<DriverUserModel>>()
                        if (response.code != 200) {
                            val code = response.code
                            val errorMessage = response.msgMapping()
                            val detailMessage = response.msgMapping()
                            val requestJson = try {
                                JsonHolder.json.encodeToString(requestModel)
                            } catch (ignored: Exception) {
                                ""
                            }
                            throw BQException(code, errorMessage, RequestInfo(url, requestJson, detailMessage))
                        }
                        // On 200 the data is returned from the try even if null.
                        response.data
                    } catch (e: BQException) {
                        throw e
                    } catch (e: Exception) {
                        val detailMessage = e.message ?: ""
                        val requestJson = try {
                            JsonHolder.json.encodeToString(requestModel)
                        } catch (ignored: Exception) {
                            ""
                        }
                        // 999 marks a failure outside the server's own response codes
                        throw BQException(999, e.message, RequestInfo(url, requestJson, detailMessage))
                    }
                    // Stored without a null check, so a null profile replaces any earlier one.
                    SessionManager.driverUserData = data
                }

                UserIdentifier.CAPTAIN -> {
                    val requestModel: EmptyRequestModel? = null
                    // Same flow as the driver branch, against the car captain profile endpoint.
                    val url = UserApi.CarCaptain.value
                    val data = try {
                        val response = BQNetworkManager.createClient()
                            .use { it.get(url) }
                            .body<BQResponse<CaptainUserModel>>()
                        if (response.code != 200) {
                            val code = response.code
                            val errorMessage = response.msgMapping()
                            val detailMessage = response.msgMapping()
                            val requestJson = try {
                                JsonHolder.json.encodeToString(requestModel)
                            } catch (ignored: Exception) {
                                ""
                            }
                            throw BQException(code, errorMessage, RequestInfo(url, requestJson, detailMessage))
                        }
                        response.data
                    } catch (e: BQException) {
                        throw e
                    } catch (e: Exception) {
                        val detailMessage = e.message ?: ""
                        val requestJson = try {
                            JsonHolder.json.encodeToString(requestModel)
                        } catch (ignored: Exception) {
                            ""
                        }
                        throw BQException(999, e.message, RequestInfo(url, requestJson, detailMessage))
                    }
                    // Null data overwrites the captain profile just as in the driver branch.
                    SessionManager.captainUserData = data
                }

                UserIdentifier.AGENT -> {
                    val requestModel: EmptyRequestModel? = null
                    // Same flow again, against the agent profile endpoint.
                    val url = UserApi.AgentInfo.value
                    val data = try {
                        val response = BQNetworkManager.createClient()
                            .use { it.get(url) }
                            .body<BQResponse<AgentUserModel>>()
                        if (response.code != 200) {
                            val code = response.code
                            val errorMessage = response.msgMapping()
                            val detailMessage = response.msgMapping()
                            val requestJson = try {
                                JsonHolder.json.encodeToString(requestModel)
                            } catch (ignored: Exception) {
                                ""
                            }
                            throw BQException(code, errorMessage, RequestInfo(url, requestJson, detailMessage))
                        }
                        response.data
                    } catch (e: BQException) {
                        throw e
                    } catch (e: Exception) {
                        val detailMessage = e.message ?: ""
                        val requestJson = try {
                            JsonHolder.json.encodeToString(requestModel)
                        } catch (ignored: Exception) {
                            ""
                        }
                        throw BQException(999, e.message, RequestInfo(url, requestJson, detailMessage))
                    }
                    // The agent slot is replaced by whatever was decoded, null included.
                    SessionManager.agentUserData = data
                }
            }
        }
    

        @NativeCoroutines
        suspend fun requestUserInfoByIdCard(idCardNumber:String):OtherUserInfoResultModel{
            // Stays the empty string unless encoding the null body succeeds in an error branch.
            var requestModel = ""

            // For example, the number 110 on a driver session produces the
            // DriverSearchIdCardNumber value followed by ?idCardNumber=110; the number is appended
            // as given.
            val path = when(SessionManager.userIdentifier){
                UserIdentifier.DRIVER -> "${UserApi.DriverSearchIdCardNumber.value}?idCardNumber=$idCardNumber"
                UserIdentifier.CAPTAIN -> "${UserApi.CarCaptainSearchIdCardNumber.value}?idCardNumber=$idCardNumber"
                UserIdentifier.AGENT -> "${UserApi.AgentSearchIdCardNumber.value}?idCardNumber=$idCardNumber"
            }

            try {
                val client = BQNetworkManager.createClient()
                // The empty block adds nothing to the GET; use closes the client before the body
                // is decoded.
                val response = client.use { it.get(path) {
                } }

                val result: BQResponse<OtherUserInfoResultModel> =
                    response.body<BQResponse<OtherUserInfoResultModel>>()
                result.let {
                    // let is inline, so the return inside it exits the whole function.
                    if(it.code == 200) {
                        // data 为空时，DEV 环境给出具体提示
                        return it.data ?: throw if (SessionManager.environment == Environment.DEV) {
                            BQException(999, "数据返回为空，数据解析失败")
                        } else {
                            BQException()
                        }
                    } else {
                        // Both texts come from the same mapping, one for the exception message and
                        // one for the RequestInfo detail.
                        val message = msgMapping(it)
                        val mappedMessage = msgMapping(it)
                        // 无请求体，记录为 JSON null
                        try {
                            requestModel = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                        } catch (e: Exception) {
                        }
                        throw BQException(it.code, message, RequestInfo(path, requestModel, mappedMessage))
                    }
                }

            } catch (e: BQException) {
                throw e          // 已经是 BQException，直接原样抛出
            } catch (e: Exception) {
                val message = e.message
                val errorMessage = e.message ?: ""
                try {
                    requestModel = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (ex: Exception) {
                }
                // Transport or decoding errors get code 999; the request text is the JSON text
                // null, or empty if encoding failed.
                throw BQException(999, message, RequestInfo(path, requestModel, errorMessage))
            }
        }
    

        @NativeCoroutines
        suspend fun requestUserNameAndPhone(): Pair<String?, String?> {
            var url = "" // 在 try 外部声明，以便在 catch 中使用
            // The missing-uid check throws inside the try, so that BQException reaches the
            // BQException clause and is rethrown with code 9999 and no RequestInfo.
            try {
                // 1. 获取本地存储的 ID
                val driverId = SessionManager.getUid()
                // 2. 检查 ID 是否存在
                if (driverId.isNullOrEmpty()) {
                    // Thrown without RequestInfo, since no URL has been built at this point.
                    throw BQException(
                        9999,
                        "未获得登录信息"
                    )
                }

                // The uid is appended directly to the endpoint text with no separator added here;
                // for uid 42 the URL is the DriverJoint value followed by 42.
                url = UserApi.DriverJoint.value + driverId // 赋值

                // 请求完成后关闭客户端，再读取响应体
                val httpResponse = BQNetworkManager.createClient().use { client ->
                    client.get(url)
                }

                // The envelope is decoded into ForgetPayPasswordModel, which carries the
                // driverName and phone read below.
                val response: BQResponse<ForgetPayPasswordModel> = httpResponse.body()

                if (response.code != 200) { // 假设 200 是自定义成功码
                    val code = response.code
                    // The object-qualified form of msgMapping is used here; both texts come from
                    // the same response.
                    val message = ResponseMessageMapper.msgMapping(response)
                    val requestMessage = ResponseMessageMapper.msgMapping(response)
                    // 请求体为 null，序列化失败时使用空字符串
                    var requestBody = ""
                    try {
                        requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                    }
                    throw BQException(
                        code,
                        message,
                        RequestInfo(
                            url,
                            requestBody,
                            requestMessage
                        )
                    )
                }

                // With null data both values are null, so a 200 with empty data returns Pair(null,
                // null) instead of throwing.
                val driverName = response.data?.driverName
                val phone = response.data?.phone
                // 检查成功，返回数据
                return Pair(driverName, phone)
            } catch (e: BQException) {
                // 捕获已抛出的自定义异常，直接向上传递
                throw e
            } catch (e: Exception) {
                // 捕获网络或其他异常
                val message = e.message
                // If the failure came before the URL was set, url is still the empty string in
                // this RequestInfo.
                val requestMessage = e.message ?: ""
                // 请求体为 null，序列化失败时使用空字符串
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                }
                throw BQException(
                    999,
                    message,
                    RequestInfo(
                        url,
                        requestBody,
                        requestMessage
                    )
                )
            }
        }
    

        /**
         * 获取当前用户状态
         */
        @NativeCoroutines
        suspend fun requestUserStatus() {
            // Each branch fetches the authentication status for one role and writes it to that
            // role's slot; the other roles' slots are not touched.
            when (SessionManager.userIdentifier) {
                UserIdentifier.DRIVER -> {
                    val url = UserApi.DriverStatus.value
                    val model = try {
                        val response = BQNetworkManager.createClient().use { client ->
                            client.get(url)
                        }
                        val result = response.body<BQResponse<DriverAuthStatusModel>>()
                        if (result.code != 200) {
                            var params = ""
                            try {
                                params = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                            } catch (e: Exception) {
                                // params stay empty when encoding fails
                            }
                            // The mapped message fills both the exception text and the RequestInfo
                            // detail.
                            throw BQException(result.code, result.msgMapping(), RequestInfo(url, params, result.msgMapping()))
                        }
                        result.data
                    } catch (e: BQException) {
                        throw e
                    } catch (e: Exception) {
                        var params = ""
                        try {
                            params = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                        } catch (ignored: Exception) {
                            // params stay empty when encoding fails
                        }
                        throw BQException(999, e.message, RequestInfo(url, params, e.message ?: ""))
                    }
                    // Stored even when null, replacing any earlier driver status.
                    SessionManager.driverAuthenticationData = model
                }
                UserIdentifier.CAPTAIN -> {
                    // Same flow as the driver branch, against the car captain status endpoint.
                    val url = UserApi.CarCaptainStatus.value
                    val model = try {
                        val response = BQNetworkManager.createClient().use { client ->
                            client.get(url)
                        }
                        val result = response.body<BQResponse<CaptainAuthStatusModel>>()
                        if (result.code != 200) {
                            var params = ""
                            try {
                                params = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                            } catch (e: Exception) {
                                // params stay empty when encoding fails
                            }
                            throw BQException(result.code, result.msgMapping(), RequestInfo(url, params, result.msgMapping()))
                        }
                        result.data
                    } catch (e: BQException) {
                        throw e
                    } catch (e: Exception) {
                        var params = ""
                        try {
                            params = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                        } catch (ignored: Exception) {
                            // params stay empty when encoding fails
                        }
                        throw BQException(999, e.message, RequestInfo(url, params, e.message ?: ""))
                    }
                    // The captain status slot takes the decoded model, null included.
                    SessionManager.captainAuthenticationData = model
                }
                UserIdentifier.AGENT -> {
                    // Same flow again, against the agent status endpoint.
                    val url = UserApi.AgentStatus.value
                    val model = try {
                        val response = BQNetworkManager.createClient().use { client ->
                            client.get(url)
                        }
                        val result = response.body<BQResponse<AgentAuthStatusModel>>()
                        if (result.code != 200) {
                            var params = ""
                            try {
                                params = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                            } catch (e: Exception) {
                                // params stay empty when encoding fails
                            }
                            throw BQException(result.code, result.msgMapping(), RequestInfo(url, params, result.msgMapping()))
                        }
                        result.data
                    } catch (e: BQException) {
                        throw e
                    } catch (e: Exception) {
                        var params = ""
                        try {
                            params = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                        } catch (ignored: Exception) {
                            // params stay empty when encoding fails
                        }
                        throw BQException(999, e.message, RequestInfo(url, params, e.message ?: ""))
                    }
                    // The agent status slot takes the decoded model, null included.
                    SessionManager.agentAuthenticationData = model
                }
            }
        }

    

        // Validity check for the signed-in user's role. It picks the matching validity
        // endpoint, sends a GET request, and throws a BQException when the response code
        // is not 200 or the request fails.
        @NativeCoroutines
        suspend fun requestValidStatus() {
            // The validity endpoint depends on the current role; the when has no else branch.
            val fullUrl = when (SessionManager.userIdentifier) {
                UserIdentifier.DRIVER -> UserApi.DriverValid.value
                UserIdentifier.CAPTAIN -> UserApi.CarCaptainValid.value
                UserIdentifier.AGENT -> UserApi.AgentValid.value
            }
            try {
                val client = BQNetworkManager.createClient()
                // The client is closed once the response has arrived; the body is read afterwards.
                val res = client.use { httpClient ->
                    httpClient.request {
                        url(fullUrl)
                        method = HttpMethod.Get
                    }
                }
                // Decoded as an Int envelope, but the data is never read; the only outcomes are
                // returning or throwing.
                val response = res.body<BQResponse<Int>>()
                if (response.code == 200) {
                    return
                } else {
                    val message = msgMapping(response)
                    throw BQException(
                        response.code, message, RequestInfo(
                            fullUrl,
                            try {
                                JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                            } catch (e: Exception) {
                                ""
                            },
                            msgMapping(response)
                        )
                    )
                }
            } catch (e: Exception) {
                // A single catch handles everything, so this type check does the work of a
                // separate BQException clause: existing errors pass through and all others become
                // code 999.
                if(e is BQException){
                    throw e
                }else{
                    throw BQException(
                        999, e.message, RequestInfo(
                            fullUrl,
                            try {
                                JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                            } catch (e: Exception) {
                                ""
                            },
                            e.message ?: ""
                        )
                    )
                }
            }
        }
    

        @NativeCoroutines
        suspend fun requestWechatBind(code: String) {
            try {
                // The request model is built inline; the error paths build it again from the same
                // code so it can be encoded.
                val response = BQNetworkManager.createClient().use { client ->
                    client.post(UserApi.LoginAppWechatBind.value) {
                        contentType(ContentType.Application.Json)
                        setBody(
                            WechatBindRequestModel(
                                code = code,
                            )
                        )
                    }.body<BQResponse<String>>()
                }
                if (response.code != 200) {
                    throw BQException(
                        response.code,
                        ResponseMessageMapper.msgMapping(response),
                        RequestInfo(
                            UserApi.LoginAppWechatBind.value,
                            WechatBindRequestModel(
                                code = code,
                            ).toJson(),
                            ResponseMessageMapper.msgMapping(response),
                        )
                    )
                }
                // The data expression has no effect; success leads straight to the profile
                // refresh.
                response.data
                // Inside the try, so a BQException from the refresh passes through unchanged,
                // while any other failure is reported as 999 with the WeChat bind URL.
                requestUserInfo()
            } catch (err: Exception) {
                if (err is BQException) {
                    throw err
                } else {
                    throw BQException(
                        999,
                        err.message,
                        RequestInfo(
                            UserApi.LoginAppWechatBind.value,
                            WechatBindRequestModel(
                                code = code,
                            ).toJson(),
                            err.message ?: "",
                        ),
                    )
                }
            }
        }

        @NativeCoroutines
        suspend fun requestWechatUnBind(phone: String, code: String) {
            try {
                // The phone and captcha code are posted by name; the error paths rebuild the same
                // model to record it.
                val response = BQNetworkManager.createClient().use { client ->
                    client.post(UserApi.LoginAppWechatUnBind.value) {
                        contentType(ContentType.Application.Json)
                        setBody(
                            WechatUnbindRequestModel(
                                phone = phone,
                                captchaCode = code,
                            )
                        )
                    }.body<BQResponse<String>>()
                }
                if (response.code != 200) {
                    throw BQException(
                        response.code,
                        ResponseMessageMapper.msgMapping(response),
                        RequestInfo(
                            UserApi.LoginAppWechatUnBind.value,
                            WechatUnbindRequestModel(
                                phone = phone,
                                captchaCode = code,
                            ).toJson(),
                            ResponseMessageMapper.msgMapping(response),
                        )
                    )
                }
                response.data
                // Runs only after a 200; as in the bind call, non-BQException failures from the
                // refresh are reported against the unbind URL.
                requestUserInfo()
            } catch (err: Exception) {
                if (err is BQException) {
                    throw err
                } else {
                    throw BQException(
                        999,
                        err.message,
                        RequestInfo(
                            UserApi.LoginAppWechatUnBind.value,
                            WechatUnbindRequestModel(
                                phone = phone,
                                captchaCode = code,
                            ).toJson(),
                            err.message ?: "",
                        ),
                    )
                }
            }
        }

        // Strings are passed through as they are; anything else is encoded as JSON, or "" if that fails.
        private inline fun <reified T> T?.toJson(): String =
            try {
                // reified T lets encodeToString pick the serializer from the receiver's static
                // type; a String receiver is returned as it is instead of being encoded as a
                // quoted JSON string.
                if (this is String) {
                    this
                } else {
                    // A null receiver encodes to the JSON text null, and any encoding failure
                    // yields the empty string.
                    JsonHolder.json.encodeToString(this)
                }
            } catch (e: Exception) {
                ""
            }
    

        /** 查询司机提现限额信息 */
        @NativeCoroutines
        suspend fun requestWithdrawLimited(): WithdrawLimited{
            // A fixed driver endpoint with no role switch.
            val endpoint: String = UserApi.DriverLimitedAccount.value

            // The GET has no body; this null is encoded only for the RequestInfo.
            val body: EmptyRequestModel? = null

            try {
                val client=BQNetworkManager.createClient()

                // 请求完成后即关闭客户端，再解析响应
                val response: HttpResponse = client.use {
                    // use closes the client once get returns; the body is decoded after that.
                    it.get(endpoint)
                }

                val responseModel: BQResponse<WithdrawLimited> = response.body()

                if (responseModel.code == 200) {
                    //数据解析失败
                    if(responseModel.data == null){
                        // A 200 with null data counts as a parse failure, and the code and message
                        // are exposed only in DEV.
                        val errorInfo = "数据返回为空，数据解析失败"
                        val errorCode: Int = 999
                        //只有测试环境返回错误码和错误信息
                        throw if (SessionManager.environment == Environment.DEV) BQException(errorCode, errorInfo)
                        else BQException()
                    }

                    // The null case has already thrown, so the data is non-null when it is
                    // returned here.
                    return responseModel.data as WithdrawLimited
                } else {
                    val errorCode: Int? = responseModel.code

                    val bodyJson = try {
                        JsonHolder.json.encodeToString(body)
                    } catch (encodeError: Exception) {
                        ""
                    }

                    // The mapped message fills both the exception text and the RequestInfo detail.
                    throw BQException(errorCode, msgMapping(responseModel),
                        RequestInfo(
                            endpoint,
                            bodyJson,
                            msgMapping(responseModel),
                        )
                    )
                }
            } catch (e: Exception) {
                // BQExceptions thrown above, including the empty-data one, pass through unchanged;
                // everything else is wrapped as code 999.
                if (e is BQException) {
                    throw e as BQException
                } else {
                    val bodyJson = try {
                        JsonHolder.json.encodeToString(body)
                    } catch (encodeError: Exception) {
                        ""
                    }

                    throw BQException(999, e.message, //这里不管什么环境
                        RequestInfo(
                            endpoint,
                            bodyJson,
                            e.message ?: "",
                        )
                    )
                }
            }
        }

        /**
         * 保存司机状态信息
         */
        fun saveUserStatus(jsonParams: String){
            // 创建 JSON 实例并配置
            val json = Json {
                // A new Json instance that ignores unknown keys is built on each call. The parsed
                // status replaces SessionManager.driverAuthenticationData directly, and malformed
                // input throws from decodeFromString without being wrapped in a BQException.
                ignoreUnknownKeys = true
            }
            // 解析 JSON
            val accountRoadInfoVO = json.decodeFromString(DriverAuthStatusModel.serializer(), jsonParams)

            //设置当前司机的路线状态
            SessionManager.driverAuthenticationData = accountRoadInfoVO
        }
    }
}


