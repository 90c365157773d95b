/*
 * Holds the app's shared network and file calls in a companion object, plus authorization checks
 * that branch on SessionManager.userIdentifier. Most request functions open a client from
 * BQNetworkManager, send one request, decode a BQResponse and return its data when the code is
 * 200. A non-200 response becomes a BQException carrying the server code, the mapped message and a
 * RequestInfo with the URL and the JSON-encoded request. Other exceptions become a BQException
 * with code 999. Download functions write bytes through the okio fileSystem, and upload functions
 * send multipart form data.
 */
package com.renvenia.commonLibrary.common

import kotlinx.serialization.json.JsonBuilder
import com.renvenia.common.UserIdentifier
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import app.platform.SessionManager
import app.platform.fileSystem
import app.network2.JsonHolder
import io.ktor.client.call.body
import io.ktor.client.plugins.onDownload
import io.ktor.client.plugins.timeout
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okio.Path.Companion.toPath
import okio.buffer
import okio.use
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.request.prepareGet
import app.platform.platform
import com.renvenia.networkManager.EmptyModel
import com.renvenia.networkManager.ResponseMessageMapper
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import io.ktor.client.request.post
import com.renvenia.common.Environment
import com.renvenia.commonLibrary.kefu.CustomServicePhoneModel
import io.ktor.util.date.getTimeMillis
import kotlinx.serialization.builtins.nullable
import app.network2.AppPreferences
import com.renvenia.common.CodeTemplateKey
import io.ktor.client.statement.HttpStatement
import io.ktor.util.reflect.typeInfo
import io.ktor.client.plugins.onUpload
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.headers
import io.ktor.client.request.preparePost
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.util.date.GMTDate

/**
 * Has no instance members; every function sits in the companion object and is called as
 * CommonIntent.name.
 */
class CommonIntent {
    companion object {
        private val json = Json {
            coerceInputValues = true//将无效的值（如null）强制转换为默认值
            ignoreUnknownKeys = true // 解析JSON时忽略JSON中存在但data class模型中不存在的字段
            isLenient = true // 允许宽松的JSON格式，如解析未加引号的字段
        }

        /**
         * Returns the alert held by the current role's authentication data in SessionManager, or
         * null when that role's data is not set.
         */
        fun fetchAuthorizeAlert(): AlertModel? {
            return when (SessionManager.userIdentifier) {
                UserIdentifier.DRIVER-> {
                    SessionManager.driverAuthenticationData?.fetchAuthorizeAlert()
                }
                UserIdentifier.CAPTAIN-> {
                    SessionManager.captainAuthenticationData?.fetchAuthorizeAlert()
                }
                UserIdentifier.AGENT-> {
                    SessionManager.agentAuthenticationData?.fetchAuthorizeAlert()
                }
            }
        }
        //判断当前用户是否未认证
        fun isUserNotAuthorized(isMaintainable: Boolean = false, isCheckNetwork: Boolean = false): Boolean {
            // Each role handles the flags differently. A driver returns false when either
            // isMaintainable or isCheckNetwork is set. A captain returns false only for
            // isMaintainable and ignores isCheckNetwork. With no flag set, a role whose
            // authentication data is missing counts as not authorized and returns true.
            return when (SessionManager.userIdentifier) {
                UserIdentifier.DRIVER-> {
                    if (isMaintainable || isCheckNetwork){
                        return false
                    }
                    // A driver reads isUserNotAuthorized as a property, while the captain and
                    // agent models call a function of the same name.
                    val driverAuthModel = SessionManager.driverAuthenticationData
                    if (driverAuthModel!=null){
                        return driverAuthModel.isUserNotAuthorized
                    }
                    return true
                }
                UserIdentifier.CAPTAIN-> {
                    if (isMaintainable){
                        return false
                    }
                    val captainAuthModel = SessionManager.captainAuthenticationData
                    if (captainAuthModel!=null){
                        return captainAuthModel.isUserNotAuthorized()
                    }
                    return true
                }
                // For an agent, isMaintainable does not simply return false; it first looks at
                // examineStatus.
                UserIdentifier.AGENT-> {
                    if (isMaintainable){
                        // Example: isMaintainable = true with examineStatus = 3 returns true,
                        // while examineStatus 2, a null status or no agent data returns false.
                        if (SessionManager.agentAuthenticationData?.examineStatus != null){
                            val x = SessionManager.agentAuthenticationData
                            if (x!=null){
                                val y = x.examineStatus
                                if (y!=null){
                                    if (y==3){
                                        return true
                                    }
                                }
                            }
                        }
                        return false
                    }
                    // Reached only when isMaintainable is false; here the agent model's own check
                    // decides.
                    val agentAuthModel = SessionManager.agentAuthenticationData
                    if (agentAuthModel!=null){
                        return agentAuthModel.isUserNotAuthorized()
                    }
                    return true
                }
            }
        }

        @NativeCoroutines
        suspend fun requestAddressList(parentRegionNo: String): List<AddressModel>  {
            // The region number is appended to the base path with no separator or encoding, so a
            // parentRegionNo of 110000 requests RegionJoint.value followed directly by 110000.
            val requestUrl = CommonApi.RegionJoint.value+parentRegionNo
            try {
                // use closes the client when the block ends; the block yields the response from
                // get, and the body is decoded from its call after that.
                val response = BQNetworkManager.createClient().use { client ->
                    client.get {
                        url(requestUrl)
                    }
                }.call.body<BQResponse<List<AddressModel>>>()
                val code = response.code
                // Only code 200 counts as success; a null code or any other value goes to the
                // error branch.
                if (code != null && code == 200) {
                    val data = response.data
                    // A 200 response with null data still fails, with a BQException built without
                    // arguments.
                    return data ?:throw BQException()
                } else {
                    //构建request value，此API无参数，序列化null
                    var requestInfoTuple = ""
                    try {
                        // The request text for RequestInfo is the encoding of a null
                        // EmptyRequestModel; if encoding throws, the text stays empty.
                        requestInfoTuple = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (ex: Exception) {}
                    // The mapped message is computed once for RequestInfo and again for the
                    // exception itself.
                    val requestInfo = RequestInfo(requestUrl, requestInfoTuple, msgMapping(response))
                    throw BQException(code, msgMapping(response), requestInfo)
                }
            } catch (e: BQException) {
                // Rethrown as it is, so the server's code and message are not replaced by the
                // generic handler below, which would otherwise also catch it.
                throw e
            } catch (e: Exception) {//无网络等其他异常
                // This handler also covers failures while decoding the body, so a malformed
                // response ends as code 999 with the exception message.
                val message = e.message ?: ""
                //构建request value，此API无参数，序列化null
                var requestInfoTuple = ""
                try {
                    requestInfoTuple = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (ex: Exception) {}
                val requestInfo = RequestInfo(requestUrl, requestInfoTuple, message)
                // Code 999 marks a failure with no server code; the exception keeps e.message,
                // possibly null, while RequestInfo gets the non-null copy.
                throw BQException(999, e.message, requestInfo)
            }
        }

        //获取Android apk文件
        //参数一：请求地址；参数二：保存路径
        @NativeCoroutines
        suspend fun requestAndroidApp(url: String, filePath: String, ProgressUpdateDownloadLambda: (Long, Long) -> Unit = { _, _ -> }): Boolean  {
            // The whole body is loaded into memory before anything is written to disk, so the file
            // appears only after the download completes.
            try {
                val bytes = BQNetworkManager.createDownClient().use { client ->
                    val response = client.get(url){
                        // The request and socket timeouts use Long.MAX_VALUE so a slow download is
                        // not cut off, but the connection must open within 6 seconds (6 * 1000
                        // ms).
                        timeout {
                            requestTimeoutMillis = Long.MAX_VALUE
                            connectTimeoutMillis = 6 * 1000
                            socketTimeoutMillis = Long.MAX_VALUE
                        }
                        // Passes each progress event to the caller's lambda as the bytes received
                        // so far and the content length; by default the lambda does nothing.
                        onDownload { bytesSentTotal, contentLength ->
                            ProgressUpdateDownloadLambda(bytesSentTotal, contentLength)
                        }
                    }
                    // The body is read inside use, before the download client closes.
                    response.call.body<ByteArray>()
                }
                // mustCreate = true makes the sink fail if a file already exists at filePath; that
                // failure is caught below and returns false.
                fileSystem.sink(filePath.toPath(), mustCreate = true).buffer().use { sink ->
                    sink.write(bytes)
                }
                // True means the bytes were downloaded and written; any exception on either step
                // returns false after printing the message.
                return true
            } catch (e: Exception) {
                println("Failed to download file: ${e.message}")
                return false
            }
        }
    

        /**
         * 版本升级
         */
        @NativeCoroutines
        suspend fun requestAppUpgradeInfo(fileName:String): AppUpgradeModel? {
            println("开始下载")
            val url: String
            val filePath = fileName.toPath()
            println("文件路径: $filePath")
            // An earlier file at the path is removed first, because the write below refuses an
            // existing file and the existence check later must reflect only this download.
            if (fileSystem.exists(filePath)) {
                println("已删除文件，路径: $filePath")
                fileSystem.delete(filePath)
            }
            // The endpoint depends on two settings: environment PRODUCT picks a production URL and
            // anything else a test URL, and the project picks one of two URL families.
            val manager = BQNetworkManager
            // Any environment other than PRODUCT uses a test endpoint, and any project other than
            // RENVENIA uses the ShuGou endpoints.
            if (SessionManager.environment == com.renvenia.common.Environment.PRODUCT) {
                url =
                    if (SessionManager.project == com.renvenia.common.Project.RENVENIA) CommonApi.RenveNiaAppDriverUpgrade.value
                    else CommonApi.ShuGouAppDriverUpgrade.value
            }else{
                url =
                    if (SessionManager.project == com.renvenia.common.Project.RENVENIA) CommonApi.RenveNiaAppDriverUpgradeTest.value
                    else CommonApi.ShuGouAppDriverUpgradeTest.value

            }
            try {
                // The body is read fully into a byte array inside use; the infinite request
                // timeout lets a slow response finish, and the empty onDownload ignores progress.
                val byteArray = manager.createDownClient().use { downloadClient ->
                    downloadClient.prepareGet(urlString = url) {
                        timeout {
                            requestTimeoutMillis = HttpTimeout.INFINITE_TIMEOUT_MS
                        }
                        onDownload { _, _ -> }
                    }.execute().body<ByteArray>()
                }

                // The second argument is mustCreate = true, so writing fails if the file exists;
                // the delete above clears it first.
                fileSystem.write(fileName.toPath(), true) {
                    write(byteArray)
                }
            } catch (e: Exception) {
                // A failed download is only printed; control continues to the existence check,
                // which returns null when no file was written.
                println("Failed to download file: ${e.message}")
            }
            // Whatever was written before a failure is still read back
            if (fileSystem.exists(filePath)) {
                val fileContentS =
                    fileSystem.read(filePath) { readUtf8() }
                println("读取成功:" + fileContentS)
                // A fresh Json built with configureJson: unknown keys are ignored, invalid values
                // are coerced to defaults and parsing is lenient.
                val decode = Json { configureJson(this) }
                // Decoding errors are not caught here and reach the caller; in that case the
                // delete below is not reached and the file stays on disk.
                val model = decode.decodeFromString<AppUpgradeTotalModel>(fileContentS)
                fileSystem.delete(filePath)
                // The platform name is compared in lower case, so "iOS" or "IOS" selects
                // model.ios; any other name selects model.android.
                return if (platform.platform.lowercase() == "ios") model.ios else model.android
            }
            return null
        }

        @NativeCoroutines
        suspend fun requestDownlaodFile(url:String,fileName:String): Boolean {
            // Follows the same steps as requestAppUpgradeInfo for the caller's url, but returns
            // only whether a file exists at fileName afterwards.
            println("开始下载")
            val filePath = fileName.toPath()
            println("文件路径: $filePath")
            // Deleting first matters both for the mustCreate write and for the result, which would
            // otherwise be true because of a file left by an earlier call.
            if (fileSystem.exists(filePath)) {
                println("已删除文件，路径: $filePath")
                fileSystem.delete(filePath)
            }
            val manager = BQNetworkManager
            try {
                val byteArray = manager.createDownClient().use { downloadClient ->
                    downloadClient.prepareGet(urlString = url) {
                        timeout {
                            requestTimeoutMillis = HttpTimeout.INFINITE_TIMEOUT_MS
                        }
                        onDownload { _, _ -> }
                    }.execute().body<ByteArray>()
                }

                // Writes with mustCreate = true; a leftover file would make this throw, which is
                // caught and printed.
                fileSystem.write(fileName.toPath(), true) {
                    write(byteArray)
                }
            } catch (e: Exception) {
                println("Failed to download file: ${e.message}")
            }
            // An exception before the write leaves no file and gives false; only the file's
            // presence is checked, not its size or content.
            val isSuccess = fileSystem.exists(filePath)
            return if (isSuccess){
                true
            }else{
                false
            }
        }

    

        @NativeCoroutines
        suspend fun requestDriverChangeContract(driverId: Int?, contractId: Long?) {
            val url = CommonApi.DriverSignContract.value
            var requestBody = ""
            // driverId is sent as enterpriseType and contractId as enterpriseId.
            val request = RequestDriverChangeContractModel(
                enterpriseType = driverId,
                enterpriseId = contractId,
            )
            try {
                // The client is created outside use but closed by it, including when the request
                // throws.
                val client = BQNetworkManager.createClient()
                val result = client.use {
                    // Sent as a PUT whose JSON body is the request model.
                    val response = client.request(HttpRequestBuilder().apply {
                        url(url)
                        contentType(ContentType.Application.Json)
                        setBody(request)
                        this.method = HttpMethod.Put
                    })
                    // The body is decoded inside use, before the client closes.
                    response.body<BQResponse<EmptyModel>>()
                }
                // On 200 the data is evaluated and dropped; the function returns Unit.
                if (result.code == 200) {
                    result.data
                } else {
                    val msg = ResponseMessageMapper.msgMapping(response = result)
                    // The request is encoded only for the RequestInfo of an error; if encoding
                    // fails, the body text is left empty.
                    requestBody = try {
                        JsonHolder.json.encodeToString<RequestDriverChangeContractModel?>(request)
                    } catch (exception: Exception) {
                        ""
                    }
                    throw BQException(
                        result.code,
                        msg,
                        RequestInfo(url, requestBody, msg)
                    )
                }
            } catch (exception: BQException) {
                // Rethrown unchanged so the server's code reaches the caller instead of 999.
                throw exception
            } catch (exception: Exception) {
                val message = exception.message
                // The exception gets the message as it is, possibly null, while RequestInfo needs
                // a non-null string and receives an empty one instead.
                val infoMessage = exception.message ?: ""
                requestBody = try {
                    JsonHolder.json.encodeToString<RequestDriverChangeContractModel?>(request)
                } catch (encodeException: Exception) {
                    ""
                }
                throw BQException(
                    999,
                    message,
                    RequestInfo(url, requestBody, infoMessage)
                )
            }
        }

        @NativeCoroutines
        suspend fun requestDriverCheckContract(driverId: String?, shieldNo: String?): AgreementModel? {
            try {
                val url = CommonApi.DriverCheckNewContract.value
                var requestBody = ""
                // driverId is sent as transportOrderId and shieldNo as orderId.
                val request = RequestAgreementModel(
                    transportOrderId = driverId,
                    orderId = shieldNo,
                )
                try {
                    val client = BQNetworkManager.createClient()
                    val response = client.use {
                        client.request(HttpRequestBuilder().apply {
                            url(url)
                            // The model is encoded to JSON and walked key by key to build query
                            // parameters. Null values are skipped, strings are sent unquoted
                            // through content, and other values use their JSON text. Example:
                            // transportOrderId = "12" with orderId = null gives only
                            // transportOrderId=12.
                            val jsonElement = JsonHolder.json.parseToJsonElement(JsonHolder.json.encodeToString(request))
                            val requestJsonObject = jsonElement.jsonObject
                            for (requestParam in requestJsonObject) {
                                if (requestParam.value !is JsonNull) {
                                    this.parameter(
                                        requestParam.key,
                                        if (requestParam.value is JsonPrimitive && (requestParam.value as JsonPrimitive).isString) (requestParam.value as JsonPrimitive).content else requestParam.value.toString()
                                    )
                                }
                            }
                            this.method = HttpMethod.Get
                        })
                    }
                    // The body is decoded from the response after use has closed the client.
                    val result = response.body<BQResponse<AgreementModel>>()
                    if (result.code == 200) {
                        // A 200 with null data returns null, just as a failure does.
                        return result.data
                    } else {
                        val msg = ResponseMessageMapper.msgMapping(response = result)
                        requestBody = try {
                            JsonHolder.json.encodeToString<RequestAgreementModel?>(request)
                        } catch (exception: Exception) {
                            ""
                        }
                        // This BQException and the 999 one below are caught by the outer handler,
                        // so the caller never sees them.
                        throw BQException(
                            result.code,
                            msg,
                            RequestInfo(url, requestBody, msg)
                        )
                    }
                } catch (exception: BQException) {
                    throw exception
                } catch (exception: Exception) {
                    val message = exception.message
                    val infoMessage = exception.message ?: ""
                    requestBody = try {
                        JsonHolder.json.encodeToString<RequestAgreementModel?>(request)
                    } catch (encodeException: Exception) {
                        ""
                    }
                    throw BQException(
                        999,
                        message,
                        RequestInfo(url, requestBody, infoMessage)
                    )
                }
            } catch (exception: Exception) {
                // Any failure, including a BQException, ends in a null result.
            }
            return null
        }



    

        /**
         *  1-司机风险标识
         */
        @NativeCoroutines
        suspend fun requestDriverRiskSaveSign(desc:String): AuthStatusModel?{
            // The outer try only rethrows, so this function either returns response.data or throws
            // one of the BQExceptions built inside.
            return try {
                val url = CommonApi.DriverRiskSaveSign.value
                // The second field is the fixed string "1"; the same 1 appears as the path suffix
                // in requestDriverRiskSignStatus.
                val body = RequestDriverRiskSaveSignModel(desc, "1")
                try {
                    val client = BQNetworkManager.createClient()
                    val response = client.use {
                        // POSTs the model as JSON and decodes the body inside use, before the
                        // client closes.
                        it.post(url) {
                            contentType(ContentType.Application.Json)
                            setBody(body)
                        }.body<BQResponse<AuthStatusModel>>()
                    }
                    if (response.code == 200) {
                        // A 200 with null data returns null rather than throwing.
                        response.data
                    } else {
                        val code = response.code
                        // The same mapped message fills both the exception message and the
                        // RequestInfo reason.
                        val message = msgMapping(response)
                        val reason = msgMapping(response)
                        val postInfo = try {
                            JsonHolder.json.encodeToString<RequestDriverRiskSaveSignModel?>(body)
                        } catch (exception: Exception) {
                            ""
                        }
                        throw BQException(code, message, RequestInfo(url, postInfo, reason))
                    }
                } catch (bqException: BQException) {
                    throw bqException
                } catch (exception: Exception) {
                    // Failures that are not BQExceptions, such as no network or a body that fails
                    // to decode, become code 999.
                    val message = exception.message
                    val reason = exception.message ?: ""
                    val postInfo = try {
                        JsonHolder.json.encodeToString<RequestDriverRiskSaveSignModel?>(body)
                    } catch (serializeException: Exception) {
                        ""
                    }
                    throw BQException(999, message, RequestInfo(url, postInfo, reason))
                }
            } catch (exception: Exception) {
                // Every failure, including a non-200 response, reaches the caller as the
                // BQException built above.
                throw exception
            }
        }
        /**
         * 1-获取司机风险标识
         */
        @NativeCoroutines
        suspend fun requestDriverRiskSignStatus(): AuthStatusModel?{
            return try {
                // The query target is chosen by the /1 path suffix; there is no request body, so
                // RequestInfo records an encoded null.
                val url = "${CommonApi.DriverRiskSignStatus.value}/1"
                try {
                    val client = BQNetworkManager.createClient()
                    // The body is read after the client has been closed.
                    val response = client.use { it.get(url) }.body<BQResponse<AuthStatusModel>>()
                    if (response.code == 200) {
                        // A 200 with null data returns null rather than throwing.
                        response.data
                    } else {
                        val code = response.code
                        val message = msgMapping(response)
                        val reason = msgMapping(response)
                        val postInfo = try {
                            JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                        } catch (exception: Exception) {
                            ""
                        }
                        throw BQException(code, message, RequestInfo(url, postInfo, reason))
                    }
                } catch (bqException: BQException) {
                    throw bqException
                } catch (exception: Exception) {
                    val message = exception.message
                    val reason = exception.message ?: ""
                    val postInfo = try {
                        JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (serializeException: Exception) {
                        ""
                    }
                    // Reaches the caller through the outer handler, which rethrows it unchanged.
                    throw BQException(999, message, RequestInfo(url, postInfo, reason))
                }
            } catch (exception: Exception) {
                // Every failure, including a non-200 response, reaches the caller as the
                // BQException built above.
                throw exception
            }
        }

    

        /// 针对进入app上报首次打开的
        @NativeCoroutines
        suspend fun requestGetUserFirstOpenUploadOAId() {
            // The body is decoded as CustomServicePhoneModel, yet the function returns Unit; the
            // data only decides whether an exception is thrown.
            val urlString = CommonApi.GetUserFirstOpenUploadOAId.value
            val data = try {
                // the client is closed before the body is read
                val httpResponse = BQNetworkManager.createClient().use { client ->
                    client.request {
                        // A GET with no parameters or body; the endpoint alone identifies the
                        // call.
                        url(urlString)
                        method = HttpMethod.Get
                    }
                }
                val response = httpResponse.call.body<BQResponse<CustomServicePhoneModel>>()
                if (response.code != 200) {
                    val code = response.code
                    val message = response.msgMapping()
                    val requestMsg = response.msgMapping()
                    var requestBody = ""
                    try {
                        requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                        // the body stays empty when it can't be encoded
                    }
                    // Thrown inside the try and passed on unchanged by the BQException handler
                    // below.
                    throw BQException(code, message, RequestInfo(urlString, requestBody, requestMsg))
                }
                response.data
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val requestMsg = e.message ?: ""
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (encodeError: Exception) {
                    // the body stays empty when it can't be encoded
                }
                throw BQException(999, message, RequestInfo(urlString, requestBody, requestMsg))
            }
            // A 200 with null data is still a failure: in DEV the exception carries code 999 and a
            // message, and in other environments it is a bare BQException.
            if (data == null) {
                throw if (SessionManager.environment == Environment.DEV) {
                    BQException(999, "数据返回为空，数据解析失败")
                } else {
                    BQException()
                }
            }
        }

        @NativeCoroutines
        suspend fun requestGrayscaleUpgrade(): GrayscaleUpgradeModel {
            // Sends a POST with a JSON content type but no body, and returns a non-null
            // GrayscaleUpgradeModel or throws.
            val urlString = CommonApi.GrayscaleUpgrade.value
            val data = try {
                // the body is read before the client is closed
                val response = BQNetworkManager.createClient().use { client ->
                    client.request {
                        url(urlString)
                        contentType(ContentType.Application.Json)
                        method = HttpMethod.Post
                    }.call.body<BQResponse<GrayscaleUpgradeModel>>()
                }
                // Any code other than 200 throws with the server's code and mapped message, before
                // the data is read.
                if (response.code != 200) {
                    val code = response.code
                    val message = response.msgMapping()
                    val requestMsg = response.msgMapping()
                    var requestBody = ""
                    try {
                        requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                        // the body stays empty when it can't be encoded
                    }
                    throw BQException(code, message, RequestInfo(urlString, requestBody, requestMsg))
                }
                response.data
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val requestMsg = e.message ?: ""
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (encodeError: Exception) {
                    // the body stays empty when it can't be encoded
                }
                throw BQException(999, message, RequestInfo(urlString, requestBody, requestMsg))
            }
            // A 200 with null data throws a bare BQException in every environment, with no
            // DEV-specific message.
            return data ?: throw BQException()
        }

        /**
         * Plain concatenation with no separator or encoding; an empty imgName returns the base
         * value alone.
         */
        fun requestImgUrl(imgName: String): String = CommonApi.AppImgUrlJoint.value + imgName

    

        /**
         * 识别图片中的 VIN 码。
         *
         * 非 200 响应抛出服务端的 BQException，其他异常包装为错误码 999 的 BQException。
         */
        @NativeCoroutines
        suspend fun requestOcrVin(imageUrl: String): String? {
            val requestUrl = CommonApi.OcrAliyunVin.value
            // The body is a one-entry map sent as JSON under the key url, e.g.
            // {"url":"<imageUrl>"}.
            val requestModel = mapOf("url" to imageUrl)
            try {
                // The body is decoded inside use, before the client closes.
                val response = BQNetworkManager.createClient().use { client ->
                    client.post {
                        url(requestUrl)
                        contentType(ContentType.Application.Json)
                        setBody(requestModel)
                    }.call.body<BQResponse<String>>()
                }
                if (response.code == 200) {
                    // A 200 returns the data as it is, which may be null; there is no empty-data
                    // check here.
                    return response.data
                }
                val code = response.code
                val message = response.msgMapping()
                val responseMessage = response.msgMapping()
                val requestBody = try {
                    val model: Any? = requestModel
                    if (model is String) {
                        model
                    } else {
                        JsonHolder.json.encodeToString<Map<String, String>?>(requestModel)
                    }
                } catch (e: Exception) {
                    ""
                }
                // Thrown inside the try and rethrown unchanged by the BQException handler, so the
                // server code survives.
                throw BQException(code, message, RequestInfo(requestUrl, requestBody, responseMessage))
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val requestBody = try {
                    val model: Any? = requestModel
                    if (model is String) {
                        model
                    } else {
                        JsonHolder.json.encodeToString<Map<String, String>?>(requestModel)
                    }
                } catch (encodeError: Exception) {
                    ""
                }
                // Failures other than BQException, including a body that does not decode as
                // BQResponse<String>, become code 999.
                throw BQException(999, e.message, RequestInfo(requestUrl, requestBody, e.message ?: ""))
            }
        }

        /**
         * 提交收款人批次校验请求。
         *
         * @return 批次校验结果；数据为空时抛出 BQException。
         */
        @NativeCoroutines
        suspend fun requestPayeeBatchCheck(
            batchBusinessUUID: String,
            payeeCount: Int,
            clientMetaJson: String?
        ): PayeeBatchCheckModel {
            val requestUrl = CommonApi.PayeeCheckBatch.value
            // Parameters map by position onto differently named fields: batchBusinessUUID becomes
            // businessId, payeeCount becomes businessType and clientMetaJson becomes vehiclePlate.
            val requestModel = PayeeBatchCheckRequestModel(
                businessId = batchBusinessUUID,
                businessType = payeeCount,
                vehiclePlate = clientMetaJson?.trim()?.ifEmpty { null }
            )
            val data = try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.post {
                        url(requestUrl)
                        contentType(ContentType.Application.Json)
                        setBody(requestModel)
                    }.call.body<BQResponse<PayeeBatchCheckModel>>()
                }
                if (response.code == 200) {
                    // This value, possibly null, becomes data; a null is rejected after the try.
                    response.data
                } else {
                    val code = response.code
                    val message = response.msgMapping()
                    val responseMessage = response.msgMapping()
                    val requestBody = try {
                        val model: Any? = requestModel
                        if (model is String) {
                            model
                        } else {
                            JsonHolder.json.encodeToString<PayeeBatchCheckRequestModel?>(requestModel)
                        }
                    } catch (e: Exception) {
                        ""
                    }
                    // Thrown inside the try; the handler below passes it on with the server code
                    // intact.
                    throw BQException(code, message, RequestInfo(requestUrl, requestBody, responseMessage))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val requestBody = try {
                    val model: Any? = requestModel
                    if (model is String) {
                        model
                    } else {
                        JsonHolder.json.encodeToString<PayeeBatchCheckRequestModel?>(requestModel)
                    }
                } catch (encodeError: Exception) {
                    ""
                }
                throw BQException(999, e.message, RequestInfo(requestUrl, requestBody, e.message ?: ""))
            }
            // 仅开发环境携带具体的空数据提示
            return data ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(999, "收款人校验数据返回为空")
            } else {
                BQException()
            }
        }
    

        /**
         * 收款方核验申诉
         */
        @NativeCoroutines
        suspend fun requestPayeeCheckAppeal(businessId: String, appealType: Int, reason: Int) {
            // The model takes businessId, appealType and reason in that order.
            val model = PayeeCheckAppealRequestModel(businessId, appealType, reason)
            val url = CommonApi.PayeeCheckAppeal.value

            var requestString = ""
            try {
                val client = BQNetworkManager.createClient()
                // The client is closed once the response body has been read, also on failure
                val res = client.use {
                    // A POST with the model as a JSON body; the body is decoded inside use.
                    val response = client.request(url) {
                        contentType(ContentType.Application.Json)
                        setBody(model)
                        method = HttpMethod.Post
                    }
                    response.call.body<BQResponse<EmptyModel?>>()
                }
                // The 200 branch is empty: success returns Unit and the response data is not read.
                if (res.code == 200) {
                } else {
                    requestString = try {
                        // Encoded with the model's nullable serializer; if encoding fails, the
                        // string is left empty.
                        JsonHolder.json.encodeToString(PayeeCheckAppealRequestModel.serializer().nullable, model)
                    } catch (ignored: Exception) {
                        ""
                    }
                    throw BQException(res.code, res.msgMapping(), RequestInfo(url, requestString, res.msgMapping()))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                // If encoding fails here, the error is ignored and requestString keeps its empty
                // starting value.
                try {
                    requestString = JsonHolder.json.encodeToString(PayeeCheckAppealRequestModel.serializer().nullable, model)
                } catch (ignored: Exception) {
                }
                throw BQException(999, e.message, RequestInfo(url, requestString, e.message ?: ""))
            }
        }

        /**
         * 请求图片验证码
         */
        @NativeCoroutines
        suspend fun requestPictureCaptcha(): CaptchaModel? {
            // The request carries the literal "blockPuzzle", the UUID from AppPreferences and the
            // current time in milliseconds. getTimeMillis is called again for the print below, so
            // the printed time may differ from the one sent.
            val model = CaptchaStatusRequestModel("blockPuzzle", AppPreferences.getUUID(), getTimeMillis())
            println("===========================>" + getTimeMillis())
            val url = CommonApi.CaptchaGet.value

            var requestString = ""
            try {
                val client = BQNetworkManager.createClient()
                // The client is closed once the response body has been read, also on failure
                val res = client.use {
                    val response = client.request(url) {
                        contentType(ContentType.Application.Json)
                        setBody(model)
                        method = HttpMethod.Post
                    }
                    response.call.body<BQResponse<CaptchaStatusModel?>>()
                }
                if (res.code == 200) {
                    val data = res.data
                    // The captcha is nested one level down in data.repData; a 200 with no data or
                    // no repData throws, with a message only in DEV.
                    val deDatail = data?.repData
                    if (deDatail == null) {
                        // Thrown inside the try, so the BQException handler rethrows it unchanged
                        // rather than turning it into 999.
                        throw (if (SessionManager.environment == Environment.DEV) BQException(999, "数据返回为空，数据解析失败") else BQException())
                    }
                    return deDatail
                } else {
                    requestString = try {
                        JsonHolder.json.encodeToString(CaptchaStatusRequestModel.serializer().nullable, model)
                    } catch (ignored: Exception) {
                        ""
                    }
                    throw BQException(res.code, res.msgMapping(), RequestInfo(url, requestString, res.msgMapping()))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                try {
                    requestString = JsonHolder.json.encodeToString(CaptchaStatusRequestModel.serializer().nullable, model)
                } catch (ignored: Exception) {
                }
                throw BQException(999, e.message, RequestInfo(url, requestString, e.message ?: ""))
            }
        }
    

        @NativeCoroutines
        suspend fun requestSendCode(phone: String, templateKey: CodeTemplateKey) {
            // templateKey is reduced to its value for the request body.
            val params = SendCodeRequestModel(phone, templateKey.value)
            val url = CommonApi.CaptchaSendCommon.value
            try {
                // The client stays open until the response body has been read
                val resp = BQNetworkManager.createClient().use { client ->
                    val builder = HttpRequestBuilder()
                    builder.url(url)
                    builder.contentType(ContentType.Application.Json)
                    builder.setBody(params)
                    builder.method = HttpMethod.Post
                    // HttpStatement runs the builder on this client, and bodyNullable decodes
                    // using the given type info. The cast throws if the body decodes to null, and
                    // the generic handler turns that into code 999.
                    HttpStatement(builder, client).execute().call
                        .bodyNullable(typeInfo<BQResponse<String>>()) as BQResponse<String>
                }
                // Success returns Unit without reading resp.data.
                if (resp.code == 200) {
                    return
                }
                val paramJsonStr = try {
                    // Uses the non-nullable serializer, since params is always present.
                    JsonHolder.json.encodeToString(SendCodeRequestModel.serializer(), params)
                } catch (e: Exception) {
                    ""
                }

                throw BQException(
                    resp.code,
                    resp.msgMapping(),
                    RequestInfo(
                        url,
                        paramJsonStr,
                        resp.msgMapping()
                    )
                )
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val paramJsonStr = try {
                    JsonHolder.json.encodeToString(SendCodeRequestModel.serializer(), params)
                } catch (e2: Exception) {
                    ""
                }

                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        url,
                        paramJsonStr,
                        e.message ?: ""
                    )
                )
            }
        }

        /**规定的返回值不可能为空时*/
        @NativeCoroutines
        suspend fun requestWxShow(): Boolean {
            val url = CommonApi.appCommonShowWx.value
            val data = try {
                // Only the request runs while the client is open; the body is read afterwards
                val response = BQNetworkManager.createClient().use { client ->
                    val builder = HttpRequestBuilder()
                    builder.url(url)
                    builder.method = HttpMethod.Get
                    HttpStatement(builder, client).execute()
                }
                // A null body fails the cast and is reported as code 999 by the generic handler.
                val resp = response.call
                    .bodyNullable(typeInfo<BQResponse<Boolean>>()) as BQResponse<Boolean>
                if (resp.code == 200) {
                    resp.data
                } else {
                    val paramJsonStr = try {
                        JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                    } catch (e: Exception) {
                        ""
                    }

                    // Thrown inside the try and passed on unchanged by the BQException handler.
                    throw BQException(
                        resp.code,
                        resp.msgMapping(),
                        RequestInfo(
                            url,
                            paramJsonStr,
                            resp.msgMapping()
                        )
                    )
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val paramJsonStr = try {
                    JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                } catch (e2: Exception) {
                    ""
                }

                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        url,
                        paramJsonStr,
                        e.message ?: ""
                    )
                )
            }
            // A 200 with null data throws a bare BQException, so the returned value always comes
            // from the server's data.
            return data ?: throw BQException()
        }
    

        // Uploads a local file and returns the server-side file path, or "" when none is given.
        @NativeCoroutines
        suspend fun uploadFile(filePath: String): String {
            val url= CommonApi.Upload.value
            val formHeaders = emptyMap<String, String>()
            val data = try {
                val bytes = fileSystem
                    .source(filePath.removePrefix("file://").toPath())
                    .buffer().use { it.readByteArray() }
                val response = BQNetworkManager.createClient().use { client ->
                    val parts = formData {
                        append(
                            "file",
                            bytes,
                            Headers.build {
                                formHeaders.forEach { (name, value) -> append(name, value) }
                                // Every upload is labelled temp.pdf in the part header, whatever
                                // the source file's name or type.
                                append(HttpHeaders.ContentDisposition, "filename=temp.pdf")
                            }
                        )
                    }
                    client.preparePost {
                        setBody(MultiPartFormDataContent(parts))
                        url(url)
                        contentType(ContentType.MultiPart.FormData)
                        timeout {
                            // The whole upload has up to 120 seconds (120_000 ms) to complete.
                            requestTimeoutMillis = 120_000L
                        }
                        headers {
                            // The Referrer header is set to the upload URL itself.
                            append(HttpHeaders.Referrer, url)
                        }
                        onUpload { bytesSentTotal, contentLength ->
                            println("upload file: $bytesSentTotal/$contentLength")
                        }
                    }.execute().body<BQResponse<Map<String, String?>>>()
                }
                if (response.code != 200) {
                    // RequestInfo gets an empty body because the multipart payload is not encoded
                    // for error reports.
                    throw BQException(response.code, response.msgMapping(), RequestInfo(url, "", response.msgMapping()))
                }
                response.data
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                // Any other failure is reported as code 999
                throw BQException(999, e.message, RequestInfo(url, e.message ?: ""))
            }
            // Only the filePath entry is read; null data, a missing key or a null value all give
            // an empty string.
            return data?.get("filePath") ?: ""
        }

        // Uploads JPEG bytes under a name built from the current GMT date and time.
        @NativeCoroutines
        suspend fun uploadImage(bs: ByteArray): ImageFileInfoModel? {

            // The name joins year, month, day, hours, minutes and seconds with no separators or
            // padding, so two uploads in the same second get the same name.
            val timestamp = GMTDate(getTimeMillis())
            val fileName = "${timestamp.year ?: ""}${timestamp.month ?: ""}${timestamp.dayOfMonth ?: ""}${timestamp.hours ?: ""}${timestamp.minutes ?: ""}${timestamp.seconds ?: ""}.jpeg"
            val url= CommonApi.Upload.value
            val formHeaders = emptyMap<String, String>()
            // Unlike uploadFile, the request timeout here is unlimited and the data is returned
            // directly, possibly null.
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    val parts = formData {
                        append(
                            "file",
                            bs,
                            Headers.build {
                                formHeaders.forEach { (name, value) -> append(name, value) }
                                append(HttpHeaders.ContentDisposition, "filename=$fileName")
                            }
                        )
                    }
                    client.preparePost {
                        setBody(MultiPartFormDataContent(parts))
                        url(url)
                        timeout {
                            requestTimeoutMillis = HttpTimeout.INFINITE_TIMEOUT_MS
                        }
                        contentType(ContentType.MultiPart.FormData)
                        headers {
                            append(HttpHeaders.Referrer, url)
                        }
                        onUpload { bytesSentTotal, contentLength ->
                            println("upload image: $bytesSentTotal/$contentLength")
                        }
                    }.execute().body<BQResponse<ImageFileInfoModel>>()
                }
                if (response.code != 200) {
                    // A non-200 code throws with an empty request body in RequestInfo, as in
                    // uploadFile.
                    throw BQException(response.code, response.msgMapping(), RequestInfo(url, "", response.msgMapping()))
                }
                return response.data
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                // Any other failure is reported as code 999
                throw BQException(999, e.message, RequestInfo(url, e.message ?: ""))
            }

        }

        /**
         * Applies the same three settings as the json field; requestAppUpgradeInfo uses it to
         * decode the downloaded upgrade file.
         */
        private fun configureJson(builder: JsonBuilder) {
            builder.ignoreUnknownKeys = true
            builder.coerceInputValues = true
            builder.isLenient = true
        }
    }
}
