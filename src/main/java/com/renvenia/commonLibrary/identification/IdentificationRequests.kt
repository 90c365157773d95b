/*
 * Wraps the identification, certificate, OCR, phone, password and face-check HTTP calls as suspend
 * functions; most open their own client from BQNetworkManager, send one request and unwrap a
 * BQResponse envelope. Code 200 normally yields the envelope's data. Any other code becomes a
 * BQException with that code, the mapped message and a RequestInfo holding the URL, the request
 * text and the message. Other failures become a BQException with code 999, and a BQException
 * raised inside passes through unchanged. Several calls read SessionManager to choose an endpoint,
 * and requestRefreshTokenByNewPhone writes access data back. The agent, captain and driver
 * certificate fetchers turn every BQException into null.
 */
package com.renvenia.commonLibrary.identification

import app.platform.SessionManager
import app.network2.JsonHolder
import com.renvenia.common.UserIdentifier
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import com.renvenia.common.IdentityType
import kotlinx.serialization.builtins.nullable
import com.renvenia.networkManager.ResponseMessageMapper
import io.ktor.client.request.put
import io.ktor.client.request.url
import io.ktor.util.date.GMTDate
import io.ktor.util.date.getTimeMillis
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import io.ktor.client.statement.HttpResponse
import com.renvenia.networkManager.FileFormDataBuilder
import com.renvenia.networkManager.UnlimitedTimeoutConfigurer
import com.renvenia.networkManager.UploadFileProgressLogger
import com.renvenia.networkManager.UploadTenantHeaders
import io.ktor.client.plugins.onUpload
import io.ktor.client.plugins.timeout
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.headers
import okio.Path.Companion.toPath
import okio.buffer
import okio.use
import app.platform.fileSystem
import com.renvenia.networkManager.ImageFormDataBuilder
import com.renvenia.networkManager.TwoMinuteTimeoutConfigurer
import com.renvenia.networkManager.UploadTenantHeadersAlt
import com.renvenia.networkManager.UploadImageProgressLogger
import com.renvenia.common.Environment
import com.renvenia.commonLibrary.login.AccessModel

/**
 * Holds no state of its own. Every request reads SessionManager at call time, so the endpoint a
 * call picks follows whatever session the app holds at that moment. The calls need no setup here
 * and can run in any order.
 */
internal class IdentificationRequests {
    /**
     * The functions live on the companion, so callers reach them as IdentificationRequests.name
     * without an instance. Each call that builds a client gets a new one from
     * BQNetworkManager.createClient and closes it through use, so no client is shared between
     * calls.
     */
    companion object {

        /**
         * Maps the signed-in user identifier to the numeric level that requestVerifyToken sends as
         * uidType. The when has branches only for CAPTAIN, AGENT and DRIVER and no else, so adding
         * another UserIdentifier value makes this stop compiling until that value gets a level.
         * Example: an AGENT session yields 3 and a CAPTAIN session yields 4.
         */
        fun getUserLevel(): Int {
            val level = when (SessionManager.userIdentifier) {
                UserIdentifier.CAPTAIN -> {
                    4
                }
                UserIdentifier.AGENT -> {
                    3
                }
                UserIdentifier.DRIVER -> {
                    2
                }
            }
            return level
        }





        //////////////////////////////////证书////////////////////////////////////

        @NativeCoroutines
        suspend fun requestAboutToExpire(certificate: DriverCertificateModel) {
            // Sends the driver certificate as JSON with a PUT to
            // DriverCertificateModifyLicenseSave and returns nothing on success; the Int data in
            // the envelope is read and then dropped. Callers learn of a failure only through a
            // thrown BQException, so they must catch it.
            val requestType = IdentificationApi.DriverCertificateModifyLicenseSave
            val requestUrl = requestType.value
            try {
                // The envelope is decoded inside the use block, so the body is read before the
                // client is closed. The decoded BQResponse is what leaves the block.
                val response = BQNetworkManager.createClient().use { client ->
                    client.request(requestUrl) {
                        contentType(ContentType.Application.Json)
                        setBody(certificate)
                        method = HttpMethod.Put
                    }.body<BQResponse<Int>>()
                }
                // Only the exact code 200 counts as success. A code such as 201 or 401 falls
                // through to the error path below and is raised with that same code.
                if (response.code == 200) {
                    response.data
                    return
                }
                val code = response.code
                // message and infoMessage come from the same msgMapping call, so the exception
                // message and the RequestInfo detail carry the same text.
                val message = response.msgMapping()
                val infoMessage = response.msgMapping()
                var requestBody = ""
                try {
                    // The certificate is serialised again here so that RequestInfo holds the body
                    // that was sent. If encoding throws, the empty string stays and the
                    // BQException is still raised with the server's code.
                    requestBody = JsonHolder.json.encodeToString<DriverCertificateModel?>(certificate)
                } catch (e: Exception) {
                    // the request body only describes the failure, so it may stay empty
                }
                throw BQException(code, message, RequestInfo(requestUrl, requestBody, infoMessage))
            } catch (e: BQException) {
                // The BQException built just above is caught here and re-thrown as it is. It keeps
                // its server code instead of being wrapped by the generic branch below as 999.
                throw e
            } catch (e: Exception) {
                // failures outside the API response are reported with code 999
                val message = e.message
                // The exception message may be null. The BQException message keeps it as it is,
                // while RequestInfo gets an empty string in its place.
                val infoMessage = e.message ?: ""
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString<DriverCertificateModel?>(certificate)
                } catch (e: Exception) {
                    // the request body only describes the failure, so it may stay empty
                }
                // Code 999 marks failures raised on this side, such as a request that throws or a
                // body that cannot be decoded, as opposed to codes sent by the server.
                throw BQException(999, message, RequestInfo(requestUrl, requestBody, infoMessage))
            }
        }

        /**
         * Fetches the agent certificate data with a GET to AgentExamine and returns the envelope's
         * data, which may itself be null on a 200. Callers cannot tell a failed call from an empty
         * result, since both come back as null.
         */
        @NativeCoroutines
        suspend fun requestAgentCertificateData(): AgentCertificateModel? {
            // The outer try catches the BQException that the inner block throws on every failure.
            // Both a server error code and a local failure therefore end in a null result, and the
            // exception built inside is dropped.
            try {
                val requestUrl = IdentificationApi.AgentExamine.value
                try {
                    // The use block returns only the raw response, so the client is closed first
                    // and the envelope is decoded afterwards from that response.
                    val response = BQNetworkManager.createClient().use { client ->
                        client.get(requestUrl)
                    }.body<BQResponse<AgentCertificateModel>>()
                    if (response.code != 200) {
                        val code = response.code
                        val message = response.msgMapping()
                        val infoMessage = response.msgMapping()
                        var requestBody = ""
                        try {
                            // The GET sends no body, so the encoding of a null EmptyRequestModel
                            // stands for the request text. If that encoding throws, the empty
                            // string stays and the exception is still raised.
                            requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                        } catch (e: Exception) {
                            // the request body only describes the failure, so it may stay empty
                        }
                        throw BQException(code, message, RequestInfo(requestUrl, requestBody, infoMessage))
                    }
                    return response.data
                } catch (e: BQException) {
                    throw e
                } catch (e: Exception) {
                    // failures outside the API response are reported with code 999
                    val message = e.message
                    val infoMessage = e.message ?: ""
                    var requestBody = ""
                    try {
                        requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                        // the request body only describes the failure, so it may stay empty
                    }
                    throw BQException(999, message, RequestInfo(requestUrl, requestBody, infoMessage))
                }
            } catch (e: BQException) {
                // any failure yields no data
                return null
            }
        }
    

        /**
         * Fetches the captain certificate data for the current user type.
         * Any request or business error ends in null.
         */
        @NativeCoroutines
        suspend fun requestCaptainCertificateData(): CaptainCertificateModel? {
            // Business accounts read the enterprise ID-card endpoint and personal accounts read
            // the plain one. The when lists only BUSINESS and PERSONAL, so a new IdentityType
            // value needs a branch here before this compiles.
            val requestURL = when (SessionManager.userType) {
                IdentityType.BUSINESS -> IdentificationApi.CarCaptainEnterpriseIdCard.value
                IdentityType.PERSONAL -> IdentificationApi.CarCaptainIdCard.value
            }

            return try {
                // The client is closed once the response has been received, before the body is read.
                val response: BQResponse<CaptainCertificateModel> = BQNetworkManager.createClient().use { client ->
                    client.get(requestURL)
                }.body()

                // The if is the value of the try. On 200 it yields the data, which can be null,
                // and every other path leaves through an exception or a null return.
                if (response.code == 200) {
                    response.data
                } else {
                    // The request text is built with the explicit nullable serializer and a null
                    // value, because this GET sends no body. If encoding throws, it becomes an
                    // empty string and the BQException is still thrown.
                    val requestData = try {
                        JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                    } catch (_: Exception) {
                        ""
                    }
                    // This exception does not reach the caller, because the catch right below
                    // turns it into a null result. Callers therefore never see the server code.
                    throw BQException(
                        response.code,
                        response.msgMapping(),
                        RequestInfo(
                            requestURL,
                            requestData,
                            response.msgMapping()
                        )
                    )
                }

            } catch (_: BQException) {
               return null

            } catch (e: Exception) {
                val requestData = try {
                    JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                } catch (_: Exception) {
                    ""
                }
                val bizError = BQException(
                    999,
                    e.message,
                    RequestInfo(
                        requestURL,
                        requestData,
                        e.message ?: ""
                    )
                )
               return null
            }

        }
    

        /**
         * Sends the given phone number in a DeleteAccountByPhoneRequestModel with a PUT. Agents go
         * to AgentUpdateNewPhone and every other identifier goes to DriverUpdateNewPhone. Success
         * returns nothing, and the String data in the envelope is dropped.
         */
        @NativeCoroutines
        suspend fun requestDeleteAccountByPhone(
            phone: String
        ) {
            val requestModel = DeleteAccountByPhoneRequestModel(phone)
            val urlString = when (SessionManager.userIdentifier) {
                UserIdentifier.AGENT -> IdentificationApi.AgentUpdateNewPhone.value
                else -> IdentificationApi.DriverUpdateNewPhone.value
            }
            try {
                // The envelope is decoded inside use, so the body is read before the client
                // closes. Only the decoded BQResponse leaves the block.
                val response = BQNetworkManager.createClient().use { client ->
                    client.put(urlString) {
                        contentType(ContentType.Application.Json)
                        setBody(requestModel)
                    }.body<BQResponse<String>>()
                }
                if (response.code != 200) {
                    val code = response.code
                    val message = ResponseMessageMapper.msgMapping(response)
                    val detail = ResponseMessageMapper.msgMapping(response)
                    // bodyString starts empty and is replaced only when encoding succeeds. An
                    // encoding failure therefore leaves an empty body text rather than replacing
                    // the server error with another exception.
                    var bodyString = ""
                    try {
                        bodyString = JsonHolder.json.encodeToString(
                            DeleteAccountByPhoneRequestModel.serializer().nullable,
                            requestModel
                        )
                    } catch (e: Exception) {
                    }
                    throw BQException(code, message, RequestInfo(urlString, bodyString, detail))
                }
                response.data
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                // Any other failure is reported with the generic code 999
                val message = e.message ?: ""
                var bodyString = ""
                try {
                    bodyString = JsonHolder.json.encodeToString(
                        DeleteAccountByPhoneRequestModel.serializer().nullable,
                        requestModel
                    )
                } catch (e2: Exception) {
                }
                // The exception message is e.message unchanged and may be null, while the
                // RequestInfo detail gets e.message or an empty string.
                throw BQException(999, e.message, RequestInfo(urlString, bodyString, message))
            }
        }

    

        // 查询三人员
        @NativeCoroutines
        suspend fun requestDriverFindThreeRole(idCardNumber: String): List<DriverFindThreeRoleModel> {
            // The ID card number is appended to the URL as the idCardNumber query parameter, and
            // the request has no body. Example: the value 1234 yields the DriverFindThreeRole URL
            // followed by ?idCardNumber=1234. The call returns the list from a 200 envelope and
            // raises BQException otherwise.
            val getUrl = "${IdentificationApi.DriverFindThreeRole.value}?idCardNumber=${idCardNumber}"
            try {
                val client = BQNetworkManager.createClient()
                // The client is closed before the body is read
                val httpResponse = client.use {
                    it.get {
                        url(getUrl)
                    }
                }
                val response: BQResponse<List<DriverFindThreeRoleModel>> = httpResponse.body()

                if (response.code == 200) {
                    // A 200 whose data is null returns an empty list, so callers always get a
                    // non-null list. An empty list covers both "none found" and "no data".
                    return response.data ?: emptyList()
                } else {
                    var body = ""
                    try {
                        body = JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                    } catch (e: Exception) {
                        // body stays empty if encoding fails
                    }
                    throw BQException(
                        response.code,
                        response.msgMapping(),
                        RequestInfo(
                            getUrl,
                            body,
                            response.msgMapping()
                        )
                    )
                }
            } catch (e: BQException) {
                // Failures reach the caller here, unlike requestDriverCertificateData below, which
                // turns them into null.
                throw e
            } catch (e: Exception) {
                var body = ""
                try {
                    body = JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                } catch (e: Exception) {
                    // body stays empty if encoding fails
                }
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        getUrl,
                        body,
                        e.message ?: ""
                    )
                )
            }
        }

        // 驾驶证
        @NativeCoroutines
        suspend fun requestDriverCertificateData(): DriverCertificateModel? {
            // Any failure, including the wrapped one, ends in a null result
            try {
                // Fetches the driver certificate detail with a GET that has no body. The string
                // template only copies the endpoint value into a String.
                val getUrl = "${IdentificationApi.DriverCertificateDetail.value}"
                try {
                    val client = BQNetworkManager.createClient()
                    // The client is closed before the body is read
                    val httpResponse = client.use {
                        it.get {
                            url(getUrl)
                        }
                    }
                    val response: BQResponse<DriverCertificateModel> = httpResponse.body()

                    if (response.code == 200) {
                        // On 200 the data is returned as it is and may be null, so a null result
                        // can mean either an empty detail or a failure.
                        return response.data
                    } else {
                        var body = ""
                        try {
                            body = JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                        } catch (e: Exception) {
                            // body stays empty if encoding fails
                        }
                        throw BQException(
                            response.code,
                            response.msgMapping(),
                            RequestInfo(
                                getUrl,
                                body,
                                response.msgMapping()
                            )
                        )
                    }

                } catch (e: BQException) {
                    // Re-thrown so that it reaches the outer catch, which maps it to null like
                    // every other failure.
                    throw e
                } catch (e: Exception) {
                    var body = ""
                    try {
                        body = JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                    } catch (e: Exception) {
                        // body stays empty if encoding fails
                    }
                    throw BQException(
                        999,
                        e.message,
                        RequestInfo(
                            getUrl,
                            body,
                            e.message ?: ""
                        )
                    )
                }
            } catch (e: BQException) {
                return null
            }

        }


    

        /*
         * The upload goes through BQNetworkManager.safeUploadImage: it posts the image as multipart form data,
         * reads a BQResponse, throws a BQException for any code other than 200 and wraps other failures
         * in a BQException with code 999.
         */
        @NativeCoroutines
        suspend fun requestDriverLicenseBackOcr(image: ByteArray): DrivingLicenseResultDetailModel? {
            // Builds the file name for the multipart upload from the current GMT time. Year,
            // month, day, hours, minutes and seconds are joined with no separators or padding, and
            // ".jpeg" is appended.
            val timestamp = GMTDate(getTimeMillis())
            val key = "${timestamp.year}${timestamp.month}${timestamp.dayOfMonth}${timestamp.hours}${timestamp.minutes}${timestamp.seconds}.jpeg"
            // The image is posted to OcrDrivingLicenseBack under that file name and decoded as a
            // DrivingLicenseResultModel. The result is nullable, so the next line reads it through
            // a safe call.
            val response = BQNetworkManager.safeUploadImage<DrivingLicenseResultModel>(
                IdentificationApi.OcrDrivingLicenseBack.value,
                image,
                key
            )
            // Only the drivingLicenseResultBO part of the OCR result is returned. A null result
            // and a null field both give null.
            return response?.drivingLicenseResultBO
        }

        /**
         * Follows the same flow as requestDriverLicenseBackOcr but sends the image to
         * OcrDrivingLicenseFront. The timestamp file name is built the same way and only
         * drivingLicenseResultBO is returned.
         */
        @NativeCoroutines
        suspend fun requestDriverLicenseFrontOcr(image: ByteArray): DrivingLicenseResultDetailModel? {
            val timestamp = GMTDate(getTimeMillis())
            val key = "${timestamp.year}${timestamp.month}${timestamp.dayOfMonth}${timestamp.hours}${timestamp.minutes}${timestamp.seconds}.jpeg"
            val response = BQNetworkManager.safeUploadImage<DrivingLicenseResultModel>(
                IdentificationApi.OcrDrivingLicenseFront.value,
                image,
                key
            )
            return response?.drivingLicenseResultBO
        }
    

        /**
         * Posts the real-name form as JSON to DriverRealNameAuth and returns the Int data from a
         * 200 envelope, which may be null. Other codes and local failures raise a BQException,
         * which the caller must catch.
         */
        @NativeCoroutines
        suspend fun requestDriverRealNameAuth(dataForm: com.renvenia.commonLibrary.identification.DriverRealNameAuthRequestModel): Int? {
            var bodyString = ""
            var errorInfo: com.renvenia.networkManager.RequestInfo? = null
            val url = IdentificationApi.DriverRealNameAuth.value

            try {
                val client = BQNetworkManager.createClient()
                // The client is closed once the response body has been read
                return client.use {
                    it.post(url) {
                        contentType(ContentType.Application.Json)
                        // The parameter type is non-null, so the let always runs and the form is
                        // always set as the body.
                        dataForm?.let { setBody(it) }
                    }.call.body<BQResponse<Int>>()
                }.run {
                    if (code == 200) {
                        val res = data
                        res
                    } else {
                        val msg = msgMapping()
                        bodyString = try {
                            // The form is first widened to Any so that the String test compiles. A
                            // DriverRealNameAuthRequestModel is not a String, so it is encoded as
                            // JSON, and an encoding failure leaves an empty body text.
                            if ((dataForm as Any?) is String) (dataForm as Any?) as String
                            else JsonHolder.json.encodeToString<com.renvenia.commonLibrary.identification.DriverRealNameAuthRequestModel?>(dataForm)
                        } catch (ignored: Exception) {
                            ""
                        }
                        // bodyString and errorInfo are declared at the top so that both failure
                        // paths fill the same variables before the throw.
                        errorInfo = com.renvenia.networkManager.RequestInfo(url, bodyString, msg)
                        throw com.renvenia.networkManager.BQException(code, msg, errorInfo)
                    }
                }
            } catch (e: com.renvenia.networkManager.BQException) {
                // The BQException raised by the run block passes through here, so it keeps its
                // server code instead of becoming 999.
                throw e

            }catch (e: Exception) {
                bodyString = try {
                    if ((dataForm as Any?) is String) (dataForm as Any?) as String
                    else JsonHolder.json.encodeToString<com.renvenia.commonLibrary.identification.DriverRealNameAuthRequestModel?>(dataForm)
                } catch (ignored: Exception) {
                    ""
                }
                errorInfo = com.renvenia.networkManager.RequestInfo(url, bodyString, e.message ?: "")
                throw com.renvenia.networkManager.BQException(999, e.message, errorInfo)
            }
        }

        /**
         * Checks a phone verification code by sending the country code, number and check code as
         * query parameters of a GET to DriverPhoneAuth. It returns true only when a 200 envelope
         * carries data 1.
         */
        @NativeCoroutines
        suspend fun requestDriverPhoneAuth(mobileCountryCode: String,
                                           mobile: String,
                                           mobileCheckCode: String
        ): Boolean {
            val dataForm = com.renvenia.commonLibrary.identification.DriverPhoneAuthRequestModel(mobileCountryCode,mobile,mobileCheckCode)
            val url = IdentificationApi.DriverPhoneAuth.value
            var bodyString = ""
            var errorInfo: com.renvenia.networkManager.RequestInfo? = null
            try {
                val client = BQNetworkManager.createClient()
                // The client is closed as soon as the response has arrived
                return client.use {
                    it.get(url) {
                        // Send the request model's non-null fields as query parameters
                        val jsonString = JsonHolder.json.encodeToString(dataForm)
                        for ((key, value) in JsonHolder.json.parseToJsonElement(jsonString).jsonObject) {
                            if (value !is JsonNull) {
                                parameter(key, if (value is JsonPrimitive && value.isString) value.content else value.toString())
                            }
                        }
                    }
                }.run {
                    // The use block returns the HttpResponse, so the envelope is decoded through
                    // its call after the client has been closed.
                    val resp =
                        this.call.body<BQResponse<Int>>()
                    if (resp.code == 200) {
                        val res = resp.data

                        // On a 200, data 0, null or any value other than 1 gives false. Only a
                        // non-200 code or a local failure raises a BQException.
                        if (res == 1) true else false
                    } else {
                        val msg = resp.msgMapping()
                        bodyString = try {
                            if ((dataForm as Any?) is String) (dataForm as Any?) as String
                            else JsonHolder.json.encodeToString<com.renvenia.commonLibrary.identification.DriverPhoneAuthRequestModel?>(dataForm)
                        } catch (ignored: Exception) {
                            ""
                        }
                        errorInfo =
                            com.renvenia.networkManager.RequestInfo(url, bodyString, msg)
                        throw com.renvenia.networkManager.BQException(
                            resp.code,
                            msg,
                            errorInfo
                        )
                    }
                }
            } catch (e: com.renvenia.networkManager.BQException) {
                // Passes the BQException from the run block through unchanged, so its server code
                // is not replaced by 999.
                throw e

            } catch (e: Exception) {
                bodyString = try {
                    if ((dataForm as Any?) is String) (dataForm as Any?) as String
                    else JsonHolder.json.encodeToString<com.renvenia.commonLibrary.identification.DriverPhoneAuthRequestModel?>(dataForm)
                } catch (ignored: Exception) {
                    ""
                }
                errorInfo =
                    com.renvenia.networkManager.RequestInfo(url, bodyString, e.message ?: "")
                throw com.renvenia.networkManager.BQException(999, e.message, errorInfo)
            }
        }
    

        /**
         * Wraps the file path in RequestDriverSigneModel and posts it as JSON to
         * DriverCertificateSignSave. It returns the LicenseSaveResponseModel data from a 200
         * envelope, which may be null.
         */
        @NativeCoroutines
        suspend fun requestDriverSign(filePath: String): LicenseSaveResponseModel? {

            val model = RequestDriverSigneModel(filePath)

            try {
                val httpClient = BQNetworkManager.createClient()
                // The client is closed after the response body is read, also when the request fails
                val apiResponse = httpClient.use {
                    // The inner block calls httpClient directly. It is the same object that use
                    // closes, so the request and body decoding both finish before the client is
                    // closed.
                    val response: HttpResponse = httpClient.post(urlString = IdentificationApi.DriverCertificateSignSave.value) {
                        contentType(ContentType.Application.Json)
                        setBody(model)
                    }
                    response.body<BQResponse<LicenseSaveResponseModel>>()
                }

                if (apiResponse.code == 200) {

                    val data = apiResponse.data
                    return data
                } else {
                    // The error body text is the model encoded as JSON, because as? String gives
                    // null for a RequestDriverSigneModel. The URL is read from IdentificationApi
                    // again rather than from a local value.
                    throw BQException(
                        apiResponse.code,
                        ResponseMessageMapper.msgMapping(apiResponse),
                        RequestInfo(
                            IdentificationApi.DriverCertificateSignSave.value,
                            try {
                                (model as? String) ?: JsonHolder.json.encodeToString<RequestDriverSigneModel?>(model)//通过这种方式判断是否是 String 类型,如果是string 直接返回 值,不是 序列化成 json
                            }catch (e: Exception) {
                                ""
                            },
                            ResponseMessageMapper.msgMapping(apiResponse)
                        )
                    )
                }

            } catch (e: BQException) {
                throw e
            } catch (e: java.lang.Exception) {
                // On the JVM, java.lang.Exception is the type that Kotlin's Exception names. Any
                // failure other than a BQException lands here and is reported as 999.
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        IdentificationApi.DriverCertificateSignSave.value,
                        try {
                            (model as? String) ?: JsonHolder.json.encodeToString<RequestDriverSigneModel?>(model)//通过这种方式判断是否是 String 类型,如果是string 直接返回 值,不是 序列化成 json
                        }catch (e: Exception) {
                            ""
                        },
                        e.message?:""
                    )
                )
            }
        }

        /**
         * Posts the agreement model as JSON to DriverSignAgreement and returns nothing. The Int
         * data in a 200 envelope is not read.
         */
        @NativeCoroutines
        suspend fun requestDriverSignAgreement(model: SignAgreementRequestModel) {

            try {
                val httpClient = BQNetworkManager.createClient()
                // The client is closed after the response body is read, also when the request fails
                val apiResponse = httpClient.use {
                    val response: HttpResponse = httpClient.post(urlString = IdentificationApi.DriverSignAgreement.value) {
                        contentType(ContentType.Application.Json)
                        // The model's type is non-null, so the let always runs and the body is
                        // always set.
                        model?.let {
                            setBody(it)
                        }
                    }
                    response.body<BQResponse<Int>>()
                }

                // The success branch is empty. Only the else side acts, raising a BQException for
                // any code other than 200.
                if (apiResponse.code == 200) {
                } else {
                    throw BQException(
                        apiResponse.code,
                        ResponseMessageMapper.msgMapping(apiResponse),
                        RequestInfo(
                            IdentificationApi.DriverSignAgreement.value,
                            try {
                                (model as? String) ?: JsonHolder.json.encodeToString<SignAgreementRequestModel?>(model)//通过这种方式判断是否是 String 类型,如果是string 直接返回 值,不是 序列化成 json
                            }catch (e: Exception) {
                                ""
                            },
                            ResponseMessageMapper.msgMapping(apiResponse)
                        )
                    )
                }

            } catch (e: BQException) {
                throw e
            } catch (e: java.lang.Exception) {
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        IdentificationApi.DriverSignAgreement.value,
                        try {
                            (model as? String) ?: JsonHolder.json.encodeToString<SignAgreementRequestModel?>(model)//通过这种方式判断是否是 String 类型,如果是string 直接返回 值,不是 序列化成 json
                        }catch (e: Exception) {
                            ""
                        },
                        e.message?:""
                    )
                )
            }
        }
    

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
            // The status step runs first and must succeed before any file is read. A non-200 code
            // or a local failure leaves through a BQException, and no upload happens.
            val statusData = try {
                val statusResponse = BQNetworkManager.createClient()
                    .use { client -> client.get(statusApi) }
                    .body<BQResponse<FaceRecognitionStatusModel>>()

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
                throw ex
            } catch (e: Exception) {
                val errMsg = e.message ?: ""
                var paramsJson = ""
                try {
                    paramsJson = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (ignored: Exception) {
                }
                throw BQException(999, e.message, RequestInfo(statusApi, paramsJson, errMsg))
            }

            // A 200 with no data is also a failure. It is raised with code 9999 and only a
            // message, which separates it from the 999 used for local failures.
            val data = statusData ?: throw BQException(9999, "'获取状态失败！'")

            // 2. 判断人脸认证状态 (1: 已认证)
            if (data.faceStatus == 1 && !data.faceImgUrl.isNullOrEmpty()) {
                // 已认证，进行人脸核对
                val uploadApi = IdentificationApi.FaceRecognitionFace.value
                // Reached only when faceStatus is 1 and a non-empty face image URL exists. That
                // stored URL goes to the server as the imageUrl form field next to the new
                // capture.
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
                            // The upload sets UnlimitedTimeoutConfigurer, tenant headers built
                            // from the URL, and a progress logger. The JSON calls in this class
                            // set none of these.
                            timeout(UnlimitedTimeoutConfigurer)
                            headers(UploadTenantHeaders(uploadApi))
                            onUpload(UploadFileProgressLogger())
                        }.body<BQResponse<Boolean>>()
                    }

                    // For the multipart request, RequestInfo records an empty body text and keeps
                    // the mapped message as its detail.
                    if (uploadResponse.code != 200) {
                        throw BQException(
                            uploadResponse.code,
                            uploadResponse.msgMapping(),
                            RequestInfo(uploadApi, "", uploadResponse.msgMapping())
                        )
                    }
                    uploadResponse.data
                } catch (ex: BQException) {
                    throw ex
                } catch (e: Exception) {
                    // Local failures pass the message through the named errorMsg argument and
                    // leave RequestInfo's other parameters at their defaults.
                    throw BQException(999, e.message, RequestInfo(uploadApi, errorMsg = e.message))
                }

                // 对于人脸核对，根据后端返回的 code 200 且 data 为 true 判断成功
                return uploadData == true
            } else {
                // 未认证，先进行人像认证
                val uploadApi = IdentificationApi.FaceRecognitionPortrait.value
                // Every other case takes the portrait path, including faceStatus 1 with a missing
                // or empty image URL. The name and ID card go as form fields next to the image.
                // Example: faceStatus 1 with faceImgUrl "" takes this branch.
                val params = mapOf(
                    "name" to name,
                    "idCard" to idCard
                )

                try {
                    val bytes = fileSystem.source(filePath.removePrefix("file://").toPath()).buffer()
                        .use { it.readByteArray() }

                    // Uses the same upload setup as the face check above, but here the envelope
                    // data is a String.
                    val uploadResponse = BQNetworkManager.createClient().use { client ->
                        val formParts = formData(FileFormDataBuilder("image", bytes, params, filePath, "output.mp4"))
                        client.request {
                            method = HttpMethod.Post
                            setBody(MultiPartFormDataContent(formParts))
                            url(uploadApi)
                            contentType(ContentType.MultiPart.FormData)
                            timeout(UnlimitedTimeoutConfigurer)
                            headers(UploadTenantHeaders(uploadApi))
                            onUpload(UploadFileProgressLogger())
                        }.body<BQResponse<String>>()
                    }

                    if (uploadResponse.code != 200) {
                        throw BQException(
                            uploadResponse.code,
                            uploadResponse.msgMapping(),
                            RequestInfo(uploadApi, "", uploadResponse.msgMapping())
                        )
                    }
                    // The String data is not examined. Once this block finishes without an
                    // exception the method returns true, so on this path only an exception signals
                    // failure.
                    uploadResponse.data
                } catch (ex: BQException) {
                    throw ex
                } catch (e: Exception) {
                    throw BQException(999, e.message, RequestInfo(uploadApi, errorMsg = e.message))
                }

                // 人像认证成功也返回 true
                return true
            }
        }
    

        //  取消 访问面单照片诉求失败
        @NativeCoroutines
        suspend fun requestFaceRecognitionBaiduAppealCancel(id: Int) {
            // The appeal id is appended as a path segment. Example: id 42 gives the appeal-cancel
            // endpoint value followed by "/42". The PUT declares JSON but sends no body, and
            // success returns nothing.
            val url = IdentificationApi.FaceRecognitionBaiduAppealCancel.value + "/" + id // ID :面单id
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.put(url) {
                        contentType(ContentType.Application.Json)
                    }.body<BQResponse<Int>>()
                }
                // Any 200 ends the call. The Int data is read and dropped.
                if (response.code == 200) {
                    response.data
                    return
                }
                val code = response.code
                val message = response.msgMapping()
                val detail = response.msgMapping()
                // The request carries no body, so the reported body is the encoded null
                val bodyString = try {
                    JsonHolder.json.encodeToString<RequestFaceRecognitionBaiduAppealCancelModel?>(null)
                } catch (e: Exception) {
                    ""
                }
                throw BQException(code, message, RequestInfo(url, bodyString, detail))
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val detail = e.message ?: ""
                val bodyString = try {
                    JsonHolder.json.encodeToString<RequestFaceRecognitionBaiduAppealCancelModel?>(null)
                } catch (e2: Exception) {
                    ""
                }
                throw BQException(999, message, RequestInfo(url, bodyString, detail))
            }
        }

        //  用戶提交人脸图像到 百度
        @NativeCoroutines
        suspend fun requestFaceRecognitionBaiduFailAppeal(model: RequestSaveWaybillSuccessModel) {
            // Sessions without access data use the not-logged-in appeal endpoint, and all others
            // use the logged-in one. The same model is posted either way, and success returns
            // nothing.
            val api = if (SessionManager.accessData == null) {
                IdentificationApi.FaceRecognitionBaiduUnLoginFailImageAppeal
            } else {
                IdentificationApi.FaceRecognitionBaiduFailAppeal
            }
            val url = api.value
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(model)
                    }.body<BQResponse<Int>>()
                }
                if (response.code == 200) {
                    response.data
                    return
                }
                val code = response.code
                val message = response.msgMapping()
                val detail = response.msgMapping()
                // The same model that was posted is encoded into RequestInfo. An encoding failure
                // gives an empty string and does not hide the server error.
                val bodyString = try {
                    JsonHolder.json.encodeToString<RequestSaveWaybillSuccessModel?>(model)
                } catch (e: Exception) {
                    ""
                }
                throw BQException(code, message, RequestInfo(url, bodyString, detail))
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val detail = e.message ?: ""
                val bodyString = try {
                    JsonHolder.json.encodeToString<RequestSaveWaybillSuccessModel?>(model)
                } catch (e2: Exception) {
                    ""
                }
                throw BQException(999, message, RequestInfo(url, bodyString, detail))
            }
        }
    

        /**
         * 获取百度人脸识别token。
         */
        @NativeCoroutines
        suspend fun requestFaceRecognitionBaiduToken(request: RequestFaceRecognitionBaiduToken): FaceRecognitionBaiduTokenResponse? {
            // Access data is read once, so the endpoint called and the URL written into
            // RequestInfo agree even if the session changes during the request. The call returns
            // the token data from a 200 envelope, which may be null.
            val accessData = SessionManager.accessData
            try {
                BQNetworkManager.createClient().use {
                    val result: BQResponse<FaceRecognitionBaiduTokenResponse> = if (accessData == null) {
                        it.post(IdentificationApi.FaceRecognitionBaiduToken.value) {
                            contentType(ContentType.Application.Json)
                            setBody(request)
                        }.body()
                    } else {
                        it.post(IdentificationApi.FaceRecognitionBaiduTokenLogin.value) {
                            contentType(ContentType.Application.Json)
                            setBody(request)
                        }.body()
                    }

                    if (result.code == 200) {
                        // Returning from inside use still closes the client, because use runs its
                        // cleanup when the block exits by return or by exception.
                        return result.data
                    } else {
                        // runCatching on JsonHolder.json turns an encoding failure into an empty
                        // string, the same outcome as the try blocks elsewhere.
                        val bodyText = JsonHolder.json.runCatching {
                            encodeToString(RequestFaceRecognitionBaiduToken.serializer().nullable, request)
                        }.getOrDefault("")
                        throw BQException(
                            result.code,
                            ResponseMessageMapper.msgMapping(result),
                            RequestInfo(
                                if (accessData == null) IdentificationApi.FaceRecognitionBaiduToken.value else IdentificationApi.FaceRecognitionBaiduTokenLogin.value,
                                bodyText, ResponseMessageMapper.msgMapping(result)
                            )
                        )
                    }
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message ?: ""
                val bodyText = JsonHolder.json.runCatching {
                    encodeToString(
                        RequestFaceRecognitionBaiduToken.serializer().nullable, request
                    )
                }.getOrDefault("")
                val requestInfo = RequestInfo(
                    if (accessData == null) IdentificationApi.FaceRecognitionBaiduToken.value else IdentificationApi.FaceRecognitionBaiduTokenLogin.value,
                    bodyText, message
                )
                throw BQException(999, e.message, requestInfo)
            }
        }

        /**
         * 查询人脸识别是否启用。
         */
        @NativeCoroutines
        suspend fun requestFaceRecognitionEnable(): Boolean {
            // Asks FaceValidUserFind whether face recognition is enabled for the user. It returns
            // true only when a 200 envelope carries data 1, so 0 or null means disabled. A non-200
            // code raises a BQException instead of returning false.
            try {
                // 客户端在读取响应体之前关闭
                val response: HttpResponse = BQNetworkManager.createClient().use {
                    it.get(IdentificationApi.FaceValidUserFind.value)
                }
                val result: BQResponse<Int> = response.body()
                if (result.code == 200) {
                    return result.data == 1
                } else {
                    // The GET has no body, so a null EmptyRequestModel is encoded as the request
                    // text for RequestInfo.
                    val bodyText = JsonHolder.json.runCatching {
                        encodeToString(EmptyRequestModel.serializer().nullable, null)
                    }.getOrDefault("")
                    throw BQException(
                        result.code,
                        ResponseMessageMapper.msgMapping(result),
                        RequestInfo(
                            IdentificationApi.FaceValidUserFind.value,
                            bodyText, ResponseMessageMapper.msgMapping(result)
                        )
                    )
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message ?: ""
                val bodyText = JsonHolder.json.runCatching {
                    encodeToString(EmptyRequestModel.serializer().nullable, null)
                }.getOrDefault("")
                val requestInfo = RequestInfo(IdentificationApi.FaceValidUserFind.value, bodyText, message)
                throw BQException(999, e.message, requestInfo)
            }
        }

    

        /**
         * 1. 人脸识别接口多次失败次数接口
         */
        @NativeCoroutines
        suspend fun requestFaceRecognitionFailLimitAdd(publicInt: Int?) {
            // Posts a FaceRecognitionFailLimitModel built from publicInt to the fail-limit add
            // endpoint. publicInt may be null and goes into the model as it is. Success returns
            // nothing.
            val manager = BQNetworkManager
            val url = IdentificationApi.FaceRecognitionBaiduFailLimitAdd.value
            val requestMode = FaceRecognitionFailLimitModel(publicInt)
            try {
                // The client is closed once the response body has been read
                val temp = manager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(requestMode)
                    }.body<BQResponse<Int>>()
                }
                val code = temp.code
                if (code == 200) { // 成功
                    // The if is used as a statement here, so the data is read and dropped.
                    temp.data
                } else {
                    val errorMessage = ResponseMessageMapper.msgMapping(temp)
                    // errorMessage and rawMessage come from the same mapping call and carry the
                    // same text.
                    val rawMessage = ResponseMessageMapper.msgMapping(temp)
                    val payload = try {
                        JsonHolder.json.encodeToString(FaceRecognitionFailLimitModel.serializer().nullable, requestMode)
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(code, errorMessage, RequestInfo(url, payload, rawMessage))
                }
            } catch (e: BQException) {  // 最终处理
                throw e
            } catch (e: Exception) {
                val payload = try {
                    JsonHolder.json.encodeToString(FaceRecognitionFailLimitModel.serializer().nullable, requestMode)
                } catch (ex: Exception) {
                    ""
                }
                throw BQException(999, e.message, RequestInfo(url, payload, e.message ?: ""))
            }
        }

        /**
         * 1. 人脸识别接口多次失败次数接口
         */
        @NativeCoroutines
        suspend fun requestFaceRecognitionFailLimitCheck(publicInt: Int?): Boolean {
            // Sends the same request as requestFaceRecognitionFailLimitAdd to the check endpoint,
            // but decodes a Boolean envelope. It returns true only for data true; false or null
            // give false.
            val manager = BQNetworkManager
            val url = IdentificationApi.FaceRecognitionBaiduFailLimitCheck.value
            val requestMode = FaceRecognitionFailLimitModel(publicInt)
            try {
                // The client is closed once the response body has been read
                val temp = manager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(requestMode)
                    }.body<BQResponse<Boolean>>()
                }
                val code = temp.code
                if (code == 200) { // 成功
                    return temp.data == true
                } else {
                    val errorMessage = ResponseMessageMapper.msgMapping(temp)
                    val rawMessage = ResponseMessageMapper.msgMapping(temp)
                    val payload = try {
                        JsonHolder.json.encodeToString(FaceRecognitionFailLimitModel.serializer().nullable, requestMode)
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(code, errorMessage, RequestInfo(url, payload, rawMessage))
                }
            } catch (e: BQException) {  // 最终处理
                throw e
            } catch (e: Exception) {
                val payload = try {
                    JsonHolder.json.encodeToString(FaceRecognitionFailLimitModel.serializer().nullable, requestMode)
                } catch (ex: Exception) {
                    ""
                }
                throw BQException(999, e.message, RequestInfo(url, payload, e.message ?: ""))
            }
        }
    

        @NativeCoroutines
        suspend fun requestFaceRecognitionNuLoginFailLimitAdd(username: String?, password: String?, eventId: Int?) {
            // Posts a FaceRecognitionNuLoginFailLimitModel made from username, password and
            // eventId to the not-logged-in fail-limit add endpoint. Success returns nothing, and
            // on failure the encoded model goes into RequestInfo.
            val path = IdentificationApi.FaceRecognitionBaiduNuLoginFailLimitAdd.value
            val request = FaceRecognitionNuLoginFailLimitModel(username, password, eventId)
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.post(path) {
                        contentType(ContentType.Application.Json)
                        setBody(request)
                    }.body<BQResponse<Int>>()
                }
                if (response.code == 200) {
                    response.data
                    return
                }
                val code = response.code
                val message = response.msgMapping()
                val reason = response.msgMapping()
                val parameters = try {
                    JsonHolder.json.encodeToString<FaceRecognitionNuLoginFailLimitModel?>(request)
                } catch (e: Exception) {
                    ""
                }
                throw BQException(code, message, RequestInfo(path, parameters, reason))
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                // Any other failure is reported with code 999
                val reason = e.message ?: ""
                val parameters = try {
                    JsonHolder.json.encodeToString<FaceRecognitionNuLoginFailLimitModel?>(request)
                } catch (e: Exception) {
                    ""
                }
                throw BQException(999, e.message, RequestInfo(path, parameters, reason))
            }
        }
    

        /**人脸识别 */
        @NativeCoroutines
        suspend fun requestFaceRecognitionNuLoginFailLimitCheck(
            name: String?,
            idCardNo: String?,
            driverPostId: Int?
        ) : Boolean {
            val url = IdentificationApi.FaceRecognitionBaiduNuLoginFailLimitCheck.value
            // Uses the same model type as requestFaceRecognitionNuLoginFailLimitAdd, filled by
            // position with name, ID card number and post id. These occupy the slots that the add
            // call fills with username, password and event id.
            val requestModel = FaceRecognitionNuLoginFailLimitModel(name, idCardNo, driverPostId)

            // The try is an expression whose value is the Boolean data from a 200 envelope, which
            // may be null.
            val data = try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(requestModel)
                    }.body<BQResponse<Boolean>>()
                }
                if (response.code == 200) {
                    response.data
                } else {
                    val code = response.code
                    // msgMapping is called here with the response as an argument, while other
                    // methods use the response.msgMapping() form.
                    val message = msgMapping(response)
                    val detail = msgMapping(response)
                    // 请求体序列化失败时仍然抛出业务异常
                    val requestBody = try {
                        JsonHolder.json.encodeToString(requestModel)
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(code, message, RequestInfo(url, requestBody, detail))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val detail = e.message ?: ""
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString(requestModel)
                } catch (ignored: Exception) {
                }
                throw BQException(999, e.message, RequestInfo(url, requestBody, detail))
            }

            // A null from a 200 counts as false, the same as an explicit false.
            return data == true
        }


        /**查询人脸识别*/
        @NativeCoroutines
        suspend fun requestFaceStatus() : Boolean {

            // Captains ask CarCaptainStatusFace and every other identifier asks DriverFaceStatus.
            // .value turns the chosen IdentificationApi entry into the URL string.
            val baseUrl = when (SessionManager.userIdentifier) {
                UserIdentifier.CAPTAIN -> IdentificationApi.CarCaptainStatusFace
                else -> IdentificationApi.DriverFaceStatus
            }.value

            val data = try {
                // 先关闭客户端，再解析响应体
                val response = BQNetworkManager.createClient().use { client ->
                    client.get(baseUrl)
                }.body<BQResponse<Int>>()
                if (response.code == 200) {
                    response.data
                } else {
                    val code = response.code
                    val message = msgMapping(response)
                    val detail = msgMapping(response)
                    var requestBody = ""
                    try {
                        requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (ignored: Exception) {
                    }
                    throw BQException(code, message, RequestInfo(baseUrl, requestBody, detail))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val detail = e.message ?: ""
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (ignored: Exception) {
                }
                throw BQException(999, e.message, RequestInfo(baseUrl, requestBody, detail))
            }

            // True only when a 200 envelope carries 1. For example, null, 0 or 2 all give false.
            return data != null && data == 1
        }

    

        /**
         * Uploads the back of an ID card for OCR as a multipart image. It returns idCardResultBO
         * from the result, or null when the envelope data or that field is null. Failures raise a
         * BQException instead of returning null.
         */
        @NativeCoroutines
        suspend fun requestIdCardBackOcr(bs: ByteArray): IdCardOcrResultDetailModel?{
            val time: GMTDate =  GMTDate(getTimeMillis())
            // The file name joins the GMT year, month, day, hours, minutes and seconds with no
            // separators or padding and appends ".jpeg", as the licence OCR calls do.
            val fName: String =
                time.year.toString() + time.month.toString() + time.dayOfMonth.toString() + time.hours.toString() + time.minutes.toString() + time.seconds.toString() + ".jpeg"

            // No extra form fields go with the image, so ImageFormDataBuilder gets an empty map.
            val params = mapOf<String, String>()
            val url = IdentificationApi.OcrIdCardBack.value

            val result: IdCardOcrResponseModel? = try {
                // The client is closed before the response code is checked
                val response: BQResponse<IdCardOcrResponseModel> = BQNetworkManager.createClient().use { client ->
                    client.request {
                        method = HttpMethod.Post
                        setBody(MultiPartFormDataContent(
                            formData(
                                ImageFormDataBuilder(bs,params,fName)
                            )
                        ))
                        url(url)

                        // The OCR upload uses TwoMinuteTimeoutConfigurer, UploadTenantHeadersAlt
                        // and an image progress logger. The face uploads use UploadTenantHeaders
                        // with no time limit instead.
                        timeout(TwoMinuteTimeoutConfigurer)
                        contentType(ContentType.MultiPart.FormData)
                        headers(UploadTenantHeadersAlt(url))
                        onUpload(UploadImageProgressLogger())
                    }.body()
                }
                // The code is compared as text, so only a code that prints as "200" passes. For an
                // Int code this matches code == 200.
                if (response.code.toString() == "200")
                {
                    response.data
                } else{
                    // No body text is recorded for the multipart request. The mapped message goes
                    // into both the exception and the RequestInfo detail.
                    throw BQException(
                        response.code,
                        msgMapping(response),
                        RequestInfo(url, "", msgMapping(response))
                    )
                }
            } catch (e: BQException) {
                throw e // 如果已经是业务异常，直接重新抛出
            } catch (e: Exception) {
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(url, e.message)
                )
            }
            // Only the idCardResultBO field of the OCR response reaches the caller.
            return result?.idCardResultBO
        }

        /**
         * Follows the same flow as requestIdCardBackOcr but sends the image to OcrIdCardFront. The
         * file name, timeout, headers and result unwrapping are the same.
         */
        @NativeCoroutines
        suspend fun requestIdCardFrontOcr(bs: ByteArray): IdCardOcrResultDetailModel?{
            val time = GMTDate(getTimeMillis())
            val fName: String =
                time.year.toString() + time.month.toString() + time.dayOfMonth.toString() + time.hours.toString() + time.minutes.toString() + time.seconds.toString() + ".jpeg"
            val params = mapOf<String, String>()
            val url = IdentificationApi.OcrIdCardFront.value

            val result: IdCardOcrResponseModel? = try {
                // The client is closed before the response code is checked
                val response: BQResponse<IdCardOcrResponseModel> = BQNetworkManager.createClient().use { client ->
                    client.request {
                        method = HttpMethod.Post
                        setBody(MultiPartFormDataContent(
                            formData(
                                ImageFormDataBuilder(bs,params,fName)
                            )
                        ))
                        url(url)

                        timeout(TwoMinuteTimeoutConfigurer)
                        contentType(ContentType.MultiPart.FormData)
                        headers(UploadTenantHeadersAlt(url))
                        onUpload(UploadImageProgressLogger())
                    }.body()
                }
                if (response.code.toString() == "200")
                {
                    response.data
                } else{
                    throw BQException(
                        response.code,
                        msgMapping(response),
                        RequestInfo(url, "", msgMapping(response))
                    )
                }
            } catch (e: BQException) {
                throw e // 如果已经是业务异常，直接重新抛出
            } catch (e: Exception) {
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(url, e.message)
                )
            }
            return result?.idCardResultBO
        }

    

        // 上传认证信息
        @NativeCoroutines
        suspend fun requestNewSubmitDriverCertificate(
            body: DriverCertificateModel
        ): LicenseSaveResponseModel? {
            // Posts the driver certificate as JSON to DriverCertificateLicenseSave and returns the
            // LicenseSaveResponseModel data, which may be null. requestSubmitDriverCertificate
            // instead posts to DriverCertificate and returns nothing.
            val url = IdentificationApi.DriverCertificateLicenseSave.value
            // lazy builds the request JSON only the first time an error path reads it, so a
            // successful call skips the encoding.
            val requestBodyJson by lazy {
                try {
                    JsonHolder.json.encodeToString(DriverCertificateModel.serializer().nullable, body)
                } catch (_: Exception) {
                    ""
                }
            }
            // Creating the client has its own try, so a failure there is reported as 999 with the
            // URL and body text before any request is made.
            val client = try {
                BQNetworkManager.createClient()
            } catch (e: BQException) {
                throw e // 已经是 BQException，直接重新抛出
            } catch (e: Exception) {
                val cause = e.message
                throw BQException(
                    999,
                    cause,
                    RequestInfo(
                        url,
                        requestBodyJson,
                        cause ?: ""
                    )
                ) // 捕获创建 HttpClient 时的任何异常
            }
            try {
                val bqResponse = client.use { client ->
                    val response = client.post(url) {
                        contentType(ContentType.Application.Json)
                        // The body's type is non-null, so the let always runs and the certificate
                        // is always sent.
                        body?.let {
                            setBody(it)
                        }
                    }

                    response.body<BQResponse<LicenseSaveResponseModel>>()
                }

                // On 200 the data is returned and may be null. Any other code is raised with the
                // server's code and mapped message.
                when (bqResponse.code) {
                    200 -> {
                        return bqResponse.data
                    }

                    else -> {
                        throw BQException(
                            bqResponse.code,
                            ResponseMessageMapper.msgMapping(bqResponse),
                            RequestInfo(
                                url,
                                requestBodyJson,
                                ResponseMessageMapper.msgMapping(bqResponse)
                            )
                        )
                    }
                }
            } catch (e: BQException) {
                throw e // 已经是 BQException，直接重新抛出
            } catch (e: Exception) {
                val cause = e.message
                throw BQException(
                    999,
                    cause,
                    RequestInfo(
                        url,
                        requestBodyJson,
                        cause ?: ""
                    )
                )
            }
        }


        // 小司机切换新号
        @NativeCoroutines
        suspend fun requestNewUpdateNewPhone(
            phone: String
        ): ForeseeRequestModel? {
            // Sends the phone in a DeleteAccountByPhoneRequestModel with a PUT to
            // NewDriverUpdateNewPhone, whatever the user identifier, and returns
            // ForeseeRequestModel data. requestDeleteAccountByPhone uses the same model but a
            // different endpoint and returns nothing.
            val url = IdentificationApi.NewDriverUpdateNewPhone.value
            val body = DeleteAccountByPhoneRequestModel(phone = phone)
            // Built only when an error is reported, as in requestNewSubmitDriverCertificate.
            val requestBodyJson by lazy {
                try {
                    JsonHolder.json.encodeToString(DeleteAccountByPhoneRequestModel.serializer().nullable, body)
                } catch (_: Exception) {
                    ""
                }
            }
            // 显式捕获客户端创建过程中的异常
            val client = try {
                // A failure while creating the client is reported as 999 with this URL and the
                // encoded phone body.
                BQNetworkManager.createClient()
            } catch (e: BQException) {
                throw e // 已经是 BQException，直接重新抛出
            } catch (e: Exception) {
                val cause = e.message
                throw BQException(
                    999,
                    cause,
                    RequestInfo(
                        url,
                        requestBodyJson,
                        cause ?: ""
                    )
                ) // 捕获创建 HttpClient 时的任何异常
            }
            try {
                // The lambda parameter named client shadows the outer val. Both name the same
                // object, which use closes after the envelope is decoded.
                val bqResponse = client.use { client ->
                    val response = client.put(url) {
                        contentType(ContentType.Application.Json)
                        setBody(body)
                    }
                    response.body<BQResponse<ForeseeRequestModel>>()
                }

                when (bqResponse.code) {
                    200 -> {
                        return bqResponse.data
                    }

                    else -> {
                        throw BQException(
                            bqResponse.code,
                            ResponseMessageMapper.msgMapping(bqResponse),
                            RequestInfo(
                                url,
                                requestBodyJson,
                                ResponseMessageMapper.msgMapping(bqResponse)
                            )
                        )
                    }
                }
            } catch (e: BQException) {
                throw e // 已经是 BQException，直接重新抛出
            } catch (e: Exception) {
                val cause = e.message
                throw BQException(
                    999,
                    cause,
                    RequestInfo(
                        url,
                        requestBodyJson,
                        cause ?: ""
                    )
                )
            }
        }
    

        @NativeCoroutines
        suspend fun requestRealNameResetPhone(param: RequestRealNameResetPhone) {

            // Sends a RequestRealNameResetPhone with a PUT. Agents use AgentBatchUpdatePhone and
            // all other identifiers use DriverBatchUpdatePhone. Success returns nothing.
            val networkManager: BQNetworkManager = BQNetworkManager
            val path: String = when (SessionManager.userIdentifier) {
                UserIdentifier.AGENT -> IdentificationApi.AgentBatchUpdatePhone.value
                else -> IdentificationApi.DriverBatchUpdatePhone.value
            }

            try {
                val client = networkManager.createClient()

                // The client is closed once the body has been read, or when the request fails.
                val result: BQResponse<Int> = client.use {
                    val httpResponse = client.put(path) {
                        contentType(ContentType.Application.Json)
                        // param's type is non-null, so the check always passes and the body is
                        // always set.
                        if (param != null) setBody(param)
                    }
                    httpResponse.body<BQResponse<Int>>()
                }

                // 0xC8 is the hexadecimal form of 200, the same success code tested elsewhere. The
                // Int data is not read.
                if (result.code == 0xC8) return else {
                    throw BQException(
                        result.code, ResponseMessageMapper.msgMapping(result), RequestInfo(
                            path,
                            try {
                                // Widening param to Any lets the when test for String. A
                                // RequestRealNameResetPhone is not a String, so its JSON encoding
                                // goes into RequestInfo, or an empty string if encoding throws.
                                when (val body: Any = param) {
                                    is String -> body
                                    else -> JsonHolder.json.encodeToString(param)
                                }
                            } catch (_: Exception) {
                                ""
                            },
                            ResponseMessageMapper.msgMapping(result)
                        )
                    )
                }

            } catch (exception: BQException) {
                throw exception
            } catch (exception: Exception) {
                throw BQException(
                    999, exception.message, RequestInfo(
                        path,
                        try {
                            when (val body: Any = param) {
                                is String -> body
                                else -> JsonHolder.json.encodeToString(param)
                            }
                        } catch (_: Exception) {
                            ""
                        },
                        exception.message ?: ""
                    )
                )
            }
        }


        /**
         * Follows the same flow as requestRealNameResetPhone with a RequestRealNameResetPwd.
         * Agents use AgentResetPassword and every other identifier uses DriverResetPassword.
         */
        @NativeCoroutines
        suspend fun requestRealNameResetPwd(param: RequestRealNameResetPwd) {

            val networkManager: BQNetworkManager = BQNetworkManager
            val path: String = when (SessionManager.userIdentifier) {
                UserIdentifier.AGENT -> IdentificationApi.AgentResetPassword.value
                else -> IdentificationApi.DriverResetPassword.value
            }

            try {
                val client = networkManager.createClient()

                // The client is closed once the body has been read, or when the request fails.
                val result: BQResponse<Int> = client.use {
                    val httpResponse = client.put(path) {
                        contentType(ContentType.Application.Json)
                        if (param != null) setBody(param)
                    }
                    httpResponse.body<BQResponse<Int>>()
                }

                // 0xC8 equals 200, so only the usual success code returns here without an
                // exception.
                if (result.code == 0xC8) return else {
                    throw BQException(
                        result.code, ResponseMessageMapper.msgMapping(result), RequestInfo(
                            path,
                            try {
                                when (val body: Any = param) {
                                    is String -> body
                                    else -> JsonHolder.json.encodeToString(param)
                                }
                            } catch (_: Exception) {
                                ""
                            },
                            ResponseMessageMapper.msgMapping(result)
                        )
                    )
                }

            } catch (exception: BQException) {
                throw exception
            } catch (exception: Exception) {
                throw BQException(
                    999, exception.message, RequestInfo(
                        path,
                        try {
                            when (val body: Any = param) {
                                is String -> body
                                else -> JsonHolder.json.encodeToString(param)
                            }
                        } catch (_: Exception) {
                            ""
                        },
                        exception.message ?: ""
                    )
                )
            }
        }
    

        /**
         * 更新最新手机号及最新的AccessToken
         */
        @NativeCoroutines
        suspend fun requestRefreshTokenByNewPhone(requestModel: RefreshTokenByNewPhoneRequestModel): AccessModel? {
            // url starts empty and is set inside the try. The 999 path below reports the chosen
            // endpoint, or an empty URL if the failure came before the choice.
            var url = ""
            //构建日志字符串请求参数
            fun buildLoggerRequestBody(): String {
                var body = ""
                try {
                    val rawBody: Any = requestModel
                    body = if (rawBody is String) {
                        rawBody
                    } else {
                        JsonHolder.json.encodeToString(
                            RefreshTokenByNewPhoneRequestModel.serializer().nullable,
                            requestModel
                        )
                    }
                } catch (_: Exception) {
                }
                return body
            }
            try {
                url = when (SessionManager.userIdentifier) {
                    UserIdentifier.AGENT -> {
                        IdentificationApi.AgentUpdateRefreshToken.value
                    }

                    else -> {
                        IdentificationApi.DriverUpdateRefreshToken.value
                    }
                }
                val result: BQResponse<AccessModel> = BQNetworkManager.createClient().use { client ->
                    client.put(url) {
                        contentType(ContentType.Application.Json)
                        setBody(requestModel)
                    }.body()
                }
                val code = result.code
                // The code is nullable here, so a missing code also counts as a failure and is
                // passed as it is into the BQException.
                if (code == null || code != 200) {
                    val message = msgMapping(result)
                    val requestMessage = msgMapping(result)
                    val requestBodyString = buildLoggerRequestBody()
                    throw BQException(
                        code,
                        message,
                        RequestInfo(
                            url,
                            requestBodyString,
                            requestMessage
                        )
                    )
                }
                // A 200 with null data is a failure. In the DEV environment it raises 999 with a
                // message, and elsewhere a BQException from its no-argument constructor. Both pass
                // through the BQException catch below unchanged.
                val data = result.data ?: if (SessionManager.environment == Environment.DEV) {
                    throw BQException(999, "数据返回为空，数据解析失败")
                } else {
                    throw BQException()
                }
                // Stores the new access data in the session before returning, and only on success.
                // Later calls that test SessionManager.accessData for null, such as
                // requestSaveFailFaceImage or requestVerifyToken, then pick their logged-in
                // endpoints.
                SessionManager.accessData = data
                return data
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val errorMessage = e.message
                val requestMessage = e.message ?: ""
                val requestBodyString = buildLoggerRequestBody()
                throw BQException(
                    999,
                    errorMessage,
                    RequestInfo(
                        url,
                        requestBodyString,
                        requestMessage
                    )
                )
            }
        }
    

        /**
         * Posts a RequestSaveFailFaceImageModel as JSON and returns nothing on success. The Int
         * data in a 200 envelope is read and dropped.
         */
        @NativeCoroutines
        suspend fun requestSaveFailFaceImage(model: RequestSaveFailFaceImageModel) {
            // Choose API endpoint based on login status
            val url = if (SessionManager.accessData != null) {
                IdentificationApi.FaceRecognitionBaiduFailImage.value
            } else {
                IdentificationApi.FaceRecognitionBaiduNuLoginFailImage.value
            }

            try {
                val client = BQNetworkManager.createClient()
                // The block calls client directly and decodes the envelope inside use, so the body
                // is read before the client closes.
                val data = client.use {
                    val response = client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(model)
                    }
                    response.body<BQResponse<Int>>()
                }
                if (data.code == 200) {
                    data.data
                } else {
                    throw BQException(
                        data.code,
                        msgMapping(data),
                        RequestInfo(
                            url,
                            try {
                                // The request body is sent as-is when it is already a string
                                val raw: Any? = model
                                if (raw is String) raw else JsonHolder.json.encodeToString(model)
                            } catch (_: Exception) {
                                ""
                            },
                            msgMapping(data)
                        )
                    )
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        url,
                        try {
                            val raw: Any? = model
                            if (raw is String) raw else JsonHolder.json.encodeToString(model)
                        } catch (_: Exception) {
                            ""
                        },
                        e.message ?: ""
                    )
                )
            }
        }


        /**
         * Posts the same RequestSaveFailFaceImageModel type to RequestSaveSuccessFaceImage. It
         * uses one endpoint whatever the login state, unlike requestSaveFailFaceImage.
         */
        @NativeCoroutines
        suspend fun requestSaveSuccessFaceImage(model: RequestSaveFailFaceImageModel) {
            val url = IdentificationApi.RequestSaveSuccessFaceImage.value

            try {
                val client = BQNetworkManager.createClient()
                val data = client.use {
                    val response = client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(model)
                    }
                    response.body<BQResponse<Int>>()
                }
                if (data.code == 200) {
                    data.data
                } else {
                    throw BQException(
                        data.code,
                        msgMapping(data),
                        RequestInfo(
                            url,
                            try {
                                // The request body is sent as-is when it is already a string
                                val raw: Any? = model
                                if (raw is String) raw else JsonHolder.json.encodeToString(model)
                            } catch (_: Exception) {
                                ""
                            },
                            msgMapping(data)
                        )
                    )
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        url,
                        try {
                            val raw: Any? = model
                            if (raw is String) raw else JsonHolder.json.encodeToString(model)
                        } catch (_: Exception) {
                            ""
                        },
                        e.message ?: ""
                    )
                )
            }
        }


        /**
         * Posts the face query as JSON and returns a non-null result model. The decoded envelope
         * allows null data, so a missing result is turned into an exception instead of a null
         * return.
         */
        @NativeCoroutines
        suspend fun queryUserByFaceImageBaidu(request: QueryUserByFaceImageBaiduModel): QueryUserByFaceImageBaiduDataModel {
            // Choose API endpoint based on login status
            val url = if (SessionManager.accessData != null) {
                IdentificationApi.FaceRecognitionBaidu.value
            } else {
                IdentificationApi.FaceRecognitionBaiduNuLogin.value
            }

            try {
                val client = BQNetworkManager.createClient()
                client.use {
                    val response = client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(request)
                    }
                    val data = response.body<BQResponse<QueryUserByFaceImageBaiduDataModel?>>()
                    when (data.code) {
                        200 -> {
                            // A 200 with null data raises a BQException that carries code 200
                            // itself. Example: an envelope with code 200 and data null reaches the
                            // caller as a BQException whose code is 200.
                            return data.data ?: throw (BQException(
                                data.code,
                                msgMapping(data),
                                RequestInfo(
                                    url,
                                    try {
                                        JsonHolder.json.encodeToString(request)
                                    } catch (e: Exception) {
                                        ""
                                    },
                                    msgMapping(data)
                                )
                            ))
                        }
                        else -> {
                            throw (BQException(
                                data.code,
                                msgMapping(data),
                                RequestInfo(
                                    url,
                                    try {
                                        JsonHolder.json.encodeToString(request)
                                    } catch (e: Exception) {
                                        ""
                                    },
                                    msgMapping(data)
                                )
                            ))
                        }
                    }
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        url,
                        try {
                            JsonHolder.json.encodeToString(request)
                        } catch (e: Exception) {
                            ""
                        },
                        e.message ?: ""
                    )
                )
            }
        }

    

        /**
         * Posts a RequestSaveWaybillSuccessModel as JSON to the success image endpoint and returns
         * nothing on success. requestFaceRecognitionBaiduFailAppeal posts the same model type.
         */
        @NativeCoroutines
        suspend fun requestSaveWaybillSuccessFace(model: RequestSaveWaybillSuccessModel) {
            val url = IdentificationApi.FaceRecognitionBaiduSuccessImage.value
            try {
                val client = BQNetworkManager.createClient()
                val response = client.use { client ->
                    client.post(url) {
                        // 配置Content-Type为JSON
                        contentType(ContentType.Application.Json)
                        // The model's type is non-null, so the check always passes and the body is
                        // always set.
                        if (model != null) {
                            setBody(model)
                        }
                    }.body<BQResponse<Int>>()
                }
                if (response.code == 200) {
                    response.data
                    return
                }
                val code = response.code
                val msg = response.msgMapping()
                val errorMsg = response.msgMapping()
                val body = try {
                    // The cast to Any allows the String test. A RequestSaveWaybillSuccessModel is
                    // encoded with the nullable serializer, and an encoding failure gives an empty
                    // string.
                    if ((model as Any) is String) {
                        model as String
                    } else {
                        JsonHolder.json.encodeToString(
                            RequestSaveWaybillSuccessModel.serializer().nullable,
                            model
                        )
                    }
                } catch (e: Exception) {
                    ""
                }
                throw BQException(code, msg, RequestInfo(url, body, errorMsg))
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val errorMsg = e.message ?: ""
                val body = try {
                    if ((model as Any) is String) {
                        model as String
                    } else {
                        JsonHolder.json.encodeToString(
                            RequestSaveWaybillSuccessModel.serializer().nullable,
                            model
                        )
                    }
                } catch (ex: Exception) {
                    ""
                }
                throw BQException(999, message, RequestInfo(url, body, errorMsg))
            }
        }

        /**
         * 经代校验
         * */
        @NativeCoroutines
        suspend fun requestSubmitAgentCertificate(agentModel: AgentCertificateModel) {
            // 根据用户类型选择对应的URL
            val url = if (SessionManager.userType ==
                IdentityType.BUSINESS) {
                // Any userType other than BUSINESS goes to the individual endpoint. The agent
                // certificate is posted as JSON either way.
                IdentificationApi.AgentExamineEnterprise.value
            } else {
                IdentificationApi.AgentExamineIndividual.value
            }
            try {
                // Success returns nothing, and the String data in the envelope is read and
                // dropped. Other codes raise a BQException with the encoded certificate as request
                // text.
                val client = BQNetworkManager.createClient()
                val response = client.use { client ->
                    client.post(url) {
                        // 配置Content-Type为JSON
                        contentType(ContentType.Application.Json)
                        if (agentModel != null) {
                            setBody(agentModel)
                        }
                    }.body<BQResponse<String>>()
                }
                if (response.code == 200) {
                    response.data
                    return
                }
                val code = response.code
                val msg = response.msgMapping()
                val errorMsg = response.msgMapping()
                val body = try {
                    if ((agentModel as Any) is String) {
                        agentModel as String
                    } else {
                        JsonHolder.json.encodeToString(
                            AgentCertificateModel.serializer().nullable,
                            agentModel
                        )
                    }
                } catch (e: Exception) {
                    ""
                }
                throw BQException(code, msg, RequestInfo(url, body, errorMsg))
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val errorMsg = e.message ?: ""
                val body = try {
                    if ((agentModel as Any) is String) {
                        agentModel as String
                    } else {
                        JsonHolder.json.encodeToString(
                            AgentCertificateModel.serializer().nullable,
                            agentModel
                        )
                    }
                } catch (ex: Exception) {
                    ""
                }
                throw BQException(999, message, RequestInfo(url, body, errorMsg))
            }
        }
    

        @NativeCoroutines
        suspend fun requestSubmitCaptainCertificate(captainCertificateModel: CaptainCertificateModel) {
            // Posts the captain certificate as JSON to CarCaptainLicense. Success returns nothing,
            // and the String data is dropped.
            val url = IdentificationApi.CarCaptainLicense.value
            try {
                val client = BQNetworkManager.createClient()
                val bqResponse = client.use { client ->
                    val httpResponse = client.post {
                        url(url)
                        contentType(ContentType.Application.Json)
                        // setBody is given its type argument explicitly. The let always runs
                        // because the parameter type is non-null.
                        captainCertificateModel?.let { setBody<CaptainCertificateModel>(it) }
                    }
                    httpResponse.body<BQResponse<String>>()
                }
                if (bqResponse.code == 200) {
                    bqResponse.data
                    return
                } else {
                    var requestData = try {
                        // The when on the value widened to Any picks the String case only for a
                        // String. A CaptainCertificateModel is encoded with the nullable
                        // serializer instead.
                        when (val data: Any = captainCertificateModel) {
                            is String -> data

                            else      ->
                                JsonHolder.json.encodeToString(
                                    CaptainCertificateModel.serializer().nullable,
                                    captainCertificateModel
                                )
                        }
                    } catch (ig: Exception) {
                        ""
                    }
                    throw BQException(
                        bqResponse.code,
                        bqResponse.msgMapping(),
                        RequestInfo(url, requestData, bqResponse.msgMapping())
                    )
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                // Any other failure is reported with the generic code 999
                val errorMsg = e.message
                val responseData = e.message ?: ""
                var requestData = try {
                    when (val data: Any = captainCertificateModel) {
                        is String -> data

                        else      ->
                            JsonHolder.json.encodeToString(
                                CaptainCertificateModel.serializer().nullable,
                                captainCertificateModel
                            )
                    }
                } catch (ig: Exception) {
                    ""
                }
                throw BQException(999, errorMsg, RequestInfo(url, requestData, responseData))
            }
        }

        @NativeCoroutines
        suspend fun requestSubmitDriverCertificate(driverCertificateModel: DriverCertificateModel) {
            // Posts a DriverCertificateModel as JSON to DriverCertificate and returns nothing. It
            // follows the same flow as requestSubmitCaptainCertificate and is separate from
            // requestNewSubmitDriverCertificate, which returns a save result.
            val url = IdentificationApi.DriverCertificate.value
            try {
                val client = BQNetworkManager.createClient()
                val bqResponse = client.use { client ->
                    val httpResponse = client.post {
                        url(url)
                        contentType(ContentType.Application.Json)
                        driverCertificateModel?.let { setBody<DriverCertificateModel>(it) }
                    }
                    httpResponse.body<BQResponse<String>>()
                }
                if (bqResponse.code == 200) {
                    bqResponse.data
                    return
                } else {
                    var requestData = try {
                        when (val data: Any = driverCertificateModel) {
                            is String -> data

                            else      ->
                                JsonHolder.json.encodeToString(
                                    DriverCertificateModel.serializer().nullable,
                                    driverCertificateModel
                                )
                        }
                    } catch (ig: Exception) {
                        ""
                    }
                    throw BQException(
                        bqResponse.code,
                        bqResponse.msgMapping(),
                        RequestInfo(url, requestData, bqResponse.msgMapping())
                    )
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                // Any other failure is reported with the generic code 999
                val errorMsg = e.message
                val responseData = e.message ?: ""
                var requestData = try {
                    when (val data: Any = driverCertificateModel) {
                        is String -> data

                        else      ->
                            JsonHolder.json.encodeToString(
                                DriverCertificateModel.serializer().nullable,
                                driverCertificateModel
                            )
                    }
                } catch (ig: Exception) {
                    ""
                }
                throw BQException(999, errorMsg, RequestInfo(url, requestData, responseData))
            }
        }
    

        /**
         * 获取百度人脸识别H5加密串
         */
        @NativeCoroutines
        suspend fun requestVerifyToken(
            isFacePlatform: Boolean,
            isH5Register: Boolean,
            name: String?,
            idCard: String?
        ): VerifyTokenModel? {
            // Picks one of four endpoints. With isFacePlatform, a session without access data gets
            // FilterApiUnFaceValid and a logged-in one gets the full-platform endpoint. Without
            // it, isH5Register picks the H5 register endpoint, and otherwise the plain H5 endpoint
            // is used. isH5Register is ignored when isFacePlatform is true.
            val url = if (isFacePlatform) {
                if (SessionManager.accessData == null) {
                    IdentificationApi.FilterApiUnFaceValid.value
                } else {
                    IdentificationApi.FaceRecognitionBaiduFullPlatform.value
                }
            } else if (isH5Register) {
                IdentificationApi.FaceRecognitionBaiduH5Register.value
            } else {
                IdentificationApi.FaceRecognitionBaiduH5.value
            }
            // type is set to 1 only for a logged-in face-platform call. name and idCard are copied
            // only when non-null, so a null argument leaves the model's own default in place.
            val params = RequestVerifyTokenModel().apply {
                if (isFacePlatform && SessionManager.accessData != null) {
                    type = 1
                }
                name?.let { this.name = it }
                idCard?.let { this.idCard = it }
                if (isFacePlatform) {
                    // uidType comes from getUserLevel. Example: a face-platform call from a
                    // logged-in captain sends type 1 and uidType 4.
                    this.uidType = getUserLevel()
                }
            }
            return try {
                // The client is closed before the response code is checked
                val result: BQResponse<VerifyTokenModel> = BQNetworkManager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(params)
                    }.body()
                }

                // On 200 the token data is returned and may be null. Any other code raises a
                // BQException with the request text built below.
                if (result.code == 200) {
                    result.data
                } else {
                    throw BQException(
                        result.code,
                        result.msgMapping(),
                        RequestInfo(
                            url,
                            (params as Any).let { body ->
                                if (body is String) {
                                    body
                                } else {
                                    try {
                                        JsonHolder.json.encodeToString(
                                            RequestVerifyTokenModel.serializer().nullable,
                                            params
                                        )
                                    } catch (_: Exception) {
                                        ""
                                    }
                                }
                            },
                            result.msgMapping()
                        )
                    )
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        url,
                        (params as Any).let { body ->
                            if (body is String) {
                                body
                            } else {
                                try {
                                    JsonHolder.json.encodeToString(
                                        RequestVerifyTokenModel.serializer().nullable,
                                        params
                                    )
                                } catch (_: Exception) {
                                    ""
                                }
                            }
                        },
                        e.message ?: ""
                    )
                )
            }
        }
    }
}






// Driver certificate sign and sign agreement requests, with their error mapping.




// Requests that reset the phone number and the password of a real-name verification.


/// 请求中心


