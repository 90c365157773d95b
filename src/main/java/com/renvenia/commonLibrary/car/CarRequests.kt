/*
 * Wraps each vehicle endpoint in one suspend function that gets a fresh client from
 * BQNetworkManager.createClient(), sends one request to a CarApi URL, closes the client and
 * decodes the reply as a BQResponse envelope. When the envelope code is 200 the function returns
 * its data, ignores it, or replaces a null payload with an empty list or an exception, depending
 * on the call. Any other code becomes a BQException carrying that code, the mapped message and a
 * RequestInfo with the URL, the serialized request and a detail text. Other exceptions are
 * rewrapped as BQException code 999, and BQExceptions raised inside are rethrown unchanged. Models
 * travel as a JSON body, as query parameters taken from their JSON fields, or, for the OCR calls,
 * as a multipart JPEG upload. The only shared state read is SessionManager's environment and user
 * identifier.
 */
package com.renvenia.commonLibrary.car

import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.builtins.nullable
import app.network2.JsonHolder
import com.renvenia.common.Environment
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.common.PageListRequestModel
import com.renvenia.networkManager.ResponseMessageMapper
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import app.platform.SessionManager
import com.renvenia.networkManager.EmptyRequestModel
import kotlinx.serialization.encodeToString
import io.ktor.client.request.get
import io.ktor.client.HttpClient
import io.ktor.client.plugins.onUpload
import io.ktor.client.plugins.timeout
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.request.headers
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.util.date.GMTDate
import io.ktor.util.date.getTimeMillis
import com.renvenia.common.UserIdentifier
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.prepareGet
import io.ktor.client.request.prepareRequest
import io.ktor.http.encodeURLParameter


/**
 * Holds no instance state; every function lives in the companion object, so callers never
 * construct CarRequests.
 */
class CarRequests {
    /**
     * The functions are independent of each other: none needs an earlier call, and each opens and
     * closes its own client, so they can run in any order or concurrently.
     */
    companion object {
        /**
         * Posts the delete model as JSON and returns the String payload of a 200 reply. A 200
         * reply with null data throws a bare BQException() instead of returning. The body is
         * decoded inside the use block, so the client closes only after the reply has been read.
         */
        @NativeCoroutines
        suspend fun requestDeleteCar(request: DeleteCarRequestModel): String {
            val url = CarApi.deleteVehicle.value
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.post {
                        url(url)
                        contentType(ContentType.Application.Json)
                        setBody(request)
                    }.body<BQResponse<String>>()
                }
                // Success is decided only by the envelope's code field, never by the HTTP status,
                // so a transport-level success with code 401 still ends in the error path below.
                if (response.code == 200) {
                    return response.data ?: throw BQException()
                }
                val code = response.code
                val message = response.msgMapping()
                val detail = response.msgMapping()
                // The serialized request is built only for the error report. An encoding failure
                // is swallowed and leaves body empty, so the BQException below is still thrown
                // with the server's code.
                var body = ""
                try {
                    body = JsonHolder.json.encodeToString(DeleteCarRequestModel.serializer().nullable, request)
                } catch (e: Exception) {
                }
                // For example, a reply with code 401 ends here as BQException(401, mapped message,
                // RequestInfo(url, request JSON, mapped message)).
                throw BQException(code, message, RequestInfo(url, body, detail))
            } catch (e: BQException) {
                // Lets a BQException raised in the try block pass through with its server code and
                // message, ahead of the general handler below.
                throw e
            } catch (e: Exception) {
                // Transport, timeout and decoding failures land here. The detail falls back to an
                // empty string when the exception has no message, while the user message passed
                // below may stay null.
                val detail = e.message ?: ""
                var body = ""
                try {
                    body = JsonHolder.json.encodeToString(DeleteCarRequestModel.serializer().nullable, request)
                } catch (encodeError: Exception) {
                }
                throw BQException(999, e.message, RequestInfo(url, body, detail))
            }
        }

        /**
         * PUTs the model to switch the current vehicle and returns the Int payload of a 200 reply.
         * Null data throws a bare BQException(). Other codes and failures are reported like
         * requestDeleteCar, with the model serialized into RequestInfo.
         */
        @NativeCoroutines
        suspend fun requestChangeCurrentVehicle(request: ChangeCarRequestModel): Int {
            val url = CarApi.ChangeCurrentVehicle.value
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.put {
                        url(url)
                        contentType(ContentType.Application.Json)
                        setBody(request)
                    }.body<BQResponse<Int>>()
                }
                if (response.code == 200) {
                    // The elvis throw turns a successful envelope with no data into an exception,
                    // so callers never receive a missing Int.
                    return response.data ?: throw BQException()
                }
                val code = response.code
                val message = response.msgMapping()
                val detail = response.msgMapping()
                var body = ""
                try {
                    body = JsonHolder.json.encodeToString(ChangeCarRequestModel.serializer().nullable, request)
                } catch (e: Exception) {
                }
                throw BQException(code, message, RequestInfo(url, body, detail))
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                // The exception's message goes to the user message as is, and to the detail with
                // an empty-string fallback, under the fixed code 999.
                val detail = e.message ?: ""
                var body = ""
                try {
                    body = JsonHolder.json.encodeToString(ChangeCarRequestModel.serializer().nullable, request)
                } catch (encodeError: Exception) {
                }
                throw BQException(999, e.message, RequestInfo(url, body, detail))
            }
        }

        /**
         * PUTs the model to the license-modify endpoint and returns Unit on code 200. The Int
         * payload is decoded but not handed back, so callers learn of success only because no
         * exception is thrown.
         */
        @NativeCoroutines
        suspend fun requestAboutToExpireVehicle(request: ChangeCarRequestModel) {
            val url = CarApi.VehicleModifyLicense.value
            try {
                // The client is closed once the body is read, also when the call fails
                val response = BQNetworkManager.createClient().use { client ->
                    client.put {
                        url(url)
                        contentType(ContentType.Application.Json)
                        setBody(request)
                    }.body<BQResponse<Int>>()
                }
                if (response.code == 200) {
                    response.data
                    return
                }
                // The code, the mapped message and the serialized model go into the BQException.
                // The message mapping is evaluated once for the user message and once for the
                // detail.
                val code = response.code
                val message = response.msgMapping()
                val detail = response.msgMapping()
                var body = ""
                try {
                    body = JsonHolder.json.encodeToString(ChangeCarRequestModel.serializer().nullable, request)
                } catch (e: Exception) {
                }
                throw BQException(code, message, RequestInfo(url, body, detail))
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                // Any other failure is reported with the generic code 999
                val detail = e.message ?: ""
                var body = ""
                try {
                    body = JsonHolder.json.encodeToString(ChangeCarRequestModel.serializer().nullable, request)
                } catch (encodeError: Exception) {
                }
                throw BQException(999, e.message, RequestInfo(url, body, detail))
            }
        }

        /**
         * POSTs a new vehicle model as JSON to the add endpoint. On code 200 it returns Unit even
         * when the String payload is null; any other code or failure ends in a BQException.
         */
        @NativeCoroutines
        suspend fun requestAddCar(request: ChangeCarRequestModel) {
            val url = CarApi.VehicleAdd.value
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.post {
                        url(url)
                        contentType(ContentType.Application.Json)
                        setBody(request)
                    }.body<BQResponse<String>>()
                }
                if (response.code == 200) {
                    response.data
                    return
                }
                val code = response.code
                val message = response.msgMapping()
                val detail = response.msgMapping()
                var body = ""
                try {
                    body = JsonHolder.json.encodeToString(ChangeCarRequestModel.serializer().nullable, request)
                } catch (e: Exception) {
                }
                throw BQException(code, message, RequestInfo(url, body, detail))
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val detail = e.message ?: ""
                var body = ""
                try {
                    body = JsonHolder.json.encodeToString(ChangeCarRequestModel.serializer().nullable, request)
                } catch (encodeError: Exception) {
                }
                throw BQException(999, e.message, RequestInfo(url, body, detail))
            }
        }

    

        /**
         * Adds a vehicle through the qualified-only endpoint. It uses request(url) and sets method
         * to POST inside the builder, which has the same effect as post(). Success needs a
         * non-null code equal to 200, and the String payload is never read.
         */
        @NativeCoroutines
        suspend fun requestAddCarWhenRegister(p: ChangeCarRequestModel): Unit{
            val requestUrl = CarApi.VehicleAddQualifiedOnly.value
            // parametersString is declared outside the try so that both failure paths fill the
            // same variable before building RequestInfo.
            var parametersString = ""

            try {
                val client = BQNetworkManager.createClient()
                // use closes the client after the body has been decoded, and also when the send or
                // the decode throws.
                val responseModel = client.use {
                    val response: HttpResponse = it.request(requestUrl) {

                        contentType(ContentType.Application.Json)
                        if (p != null) {
                            setBody(p)
                        }

                        method = HttpMethod.Post
                    }

                    response.body<BQResponse<String>>()
                }

                val errorCode = responseModel.code
                // A null code fails this test and goes to the error branch, where BQException
                // receives the code exactly as decoded, null included.
                if (errorCode != null && errorCode == 200) {
                    return
                } else {
                    val showMsg = ResponseMessageMapper.msgMapping(responseModel)
                    val requestMsg = ResponseMessageMapper.msgMapping(responseModel)

                    try {
                        parametersString = if ((p as Any?) is String) {
                            (p as Any?) as String
                        } else {
                            // The model is serialized with its nullable serializer only for the
                            // report. A failure leaves parametersString empty and is ignored.
                            JsonHolder.json.encodeToString(
                                ChangeCarRequestModel.serializer().nullable,
                                p
                            )
                        }
                    } catch (ignored: Exception) {
                    }

                    val requestInfo = RequestInfo(requestUrl, parametersString, requestMsg)
                    throw BQException(errorCode, showMsg, requestInfo)
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                try {
                    parametersString = if ((p as Any?) is String) {
                        (p as Any?) as String
                    } else {
                        JsonHolder.json.encodeToString(ChangeCarRequestModel.serializer().nullable , p)
                    }
                } catch (ignored: Exception) {
                }

                // The local value named BQException shadows the class name only inside this catch
                // block. It holds code 999, the exception message and the request details.
                val BQException = BQException(
                    999,
                    e.message,
                    RequestInfo(requestUrl, parametersString, e.message ?: "")
                )
                throw BQException
            }
        }

        /**
         * Fetches a page of the captain's bound vehicles with GET, sending the paging model as
         * query parameters, and returns the decoded ListModel. A 200 reply without data throws: in
         * the DEV environment a code-999 BQException with a descriptive message, elsewhere a bare
         * BQException().
         */
        @NativeCoroutines
        suspend fun requestCaptainBoundCarList(q: PageListRequestModel): ListModel<CarVehicleModel> {
            val requestUrl = CarApi.VehicleCarCaptainBindVehicle.value
            var parametersString = ""

            try {
                val client = BQNetworkManager.createClient()
                val response: HttpResponse = client.use {
                    it.request(requestUrl) {
                        if (q != null) {
                            // The model is encoded to JSON and parsed back as a JsonObject so that
                            // each top-level field can be copied into the query string by name.
                            val encodeString = JsonHolder.json.encodeToString(PageListRequestModel.serializer(), q)
                            val jsonRequestWrapper = JsonHolder.json.parseToJsonElement(encodeString).jsonObject
                            // Every non-null field becomes a query parameter
                            for ((key, value) in jsonRequestWrapper) {
                                // JsonNull fields add no parameter. A string field x = "ab" is
                                // sent as x=ab without quotes, and a number 20 as 20.
                                if (value !is JsonNull) {
                                    val finalA = if (value is JsonPrimitive && value.isString) {
                                        value.content
                                    } else {
                                        // Values that are not string primitives, such as numbers,
                                        // booleans, nested objects and arrays, are sent as their
                                        // JSON text.
                                        value.toString()
                                    }
                                    parameter(key, finalA)
                                }
                            }


                        }

                        method = HttpMethod.Get
                    }
                }

                // The payload type is nullable, so null data decodes as null and is handled
                // explicitly below instead of reaching the caller.
                val responseModel = response.body<BQResponse<ListModel<CarVehicleModel>?>>()
                val errorCode = responseModel.code
                if (errorCode != null && errorCode == 200) {
                    val data = responseModel.data
                    if (data == null){
                        // Only the DEV environment gets the descriptive 999 exception. Every other
                        // environment gets a bare BQException(), which the BQException clause
                        // below passes on unchanged.
                        if (SessionManager.environment==Environment.DEV){
                            throw  BQException(999, "数据返回为空，数据解析失败")
                        }

                        throw BQException()
                    }
                    return data
                } else {

                    val showMsg =  ResponseMessageMapper.msgMapping(responseModel)
                    val requestMsg = ResponseMessageMapper.msgMapping(responseModel)
                    try {
                        parametersString =
                            if((q as Any?) is String){
                                (q as Any?) as String
                            }
                            else{
                                // The paging model is serialized only for the error report, and an
                                // empty string is used if that fails.
                                JsonHolder.json.encodeToString(PageListRequestModel.serializer().nullable, q)

                            }
                    } catch (ignored: Exception) {
                    }

                    val requestInfo = RequestInfo(requestUrl,parametersString,requestMsg)
                    throw BQException(errorCode,showMsg,requestInfo)
                }
            } catch (e:BQException){
                throw e
            } catch (e: Exception) {


                try {
                    parametersString =
                        if((q as Any?) is String){
                            (q as Any?) as String
                        }
                        else{
                            // The same report serialization is repeated for transport or decoding
                            // failures, so RequestInfo always holds the query model when encoding
                            // works.
                            JsonHolder.json.encodeToString(PageListRequestModel.serializer().nullable, q)

                        }

                } catch (ignored: Exception) {
                }
                val BQException = BQException(
                    999,
                    e.message,
                    RequestInfo(requestUrl,parametersString,e.message?:"")
                )
                throw BQException
            }
        }

    

        /**
         * Searches captain-bound cars with GET, copying the search model's non-null fields into
         * the query string, and returns the ListModel from a 200 reply. The try is an expression
         * whose value is data, possibly null, so the null check runs after the error handling.
         */
        @NativeCoroutines
        suspend fun requestCaptainCarListBySearch(model: CarCaptainCarListModel): ListModel<CarInfoModel> {
            val requestUrl = CarApi.VehicleCarCaptainBind.value
            val method = HttpMethod.Get
            val data = try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.request {
                        url(requestUrl)
                        // Each non-null field of the model becomes a query parameter
                        val jsonElement = JsonHolder.json.parseToJsonElement(JsonHolder.json.encodeToString(model))
                        jsonElement.jsonObject.forEach { entry ->
                            val (key, value) = entry
                            if (value !is JsonNull) {
                                // Strings are sent by their raw content and anything else by its
                                // JSON text, so "A1" goes out as A1 and 3 as 3.
                                val valueStr =
                                    (value as? JsonPrimitive)?.takeIf { it.isString }?.content
                                        ?: value.toString()
                                parameter(
                                    key,
                                    valueStr
                                )
                            }
                        }
                        this.method = method
                    }
                }
                val bqResponse = response.body<BQResponse<ListModel<CarInfoModel>?>>()
                if (bqResponse.code == 200) {
                    bqResponse.data
                } else {
                    // The error report serializes the model again. If that fails the body is an
                    // empty string, so the server's code and message are never lost to an encoding
                    // error.
                    throw BQException(
                        bqResponse.code,
                        msgMapping(bqResponse),
                        RequestInfo(
                            requestUrl,
                            try {
                                JsonHolder.json.encodeToString(model)
                            } catch (e: Exception) {
                                ""
                            },
                            msgMapping(bqResponse)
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
                        requestUrl,
                        try {
                            JsonHolder.json.encodeToString(model)
                        } catch (e: Exception) {
                            ""
                        },
                        e.message ?: ""
                    )
                )
            }
            // This check runs outside the try, so the null-data exception reaches the caller
            // directly without passing through the catch clauses above.
            return data ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(
                    999,
                    "数据返回为空，数据解析失败"
                )
            } else {
                BQException()
            }
        }

        /**
         * Loads the board dictionary list with a plain GET and no parameters, and returns it.
         */
        @NativeCoroutines
        suspend fun requestCarBoardList(): List<VehicleBoardModel> {
            val requestUrl = CarApi.DictVhcBoard.value
            val method = HttpMethod.Get
            val data = try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.request {
                        url(requestUrl)
                        this.method = method
                    }
                }
                val bqResponse = response.body<BQResponse<List<VehicleBoardModel>>>()
                if (bqResponse.code == 200) {
                    // data is nullable in the envelope. The value of the try expression may
                    // therefore be null and is resolved after the try.
                    bqResponse.data
                } else {
                    throw BQException(
                        bqResponse.code,
                        msgMapping(bqResponse),
                        RequestInfo(requestUrl,
                            try {
                                // There is no request body, so the report serializes a null
                                // EmptyRequestModel, which kotlinx.serialization writes as the
                                // JSON literal null.
                                JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                            } catch (e: Exception) {
                                ""
                            }, msgMapping(bqResponse)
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
                        requestUrl,
                        try {
                            JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                        } catch (e: Exception) {
                            ""
                        },
                        e.message ?: ""
                    )
                )
            }
            // orEmpty turns a 200 reply without data into an empty list, so this call never fails
            // just because the payload is missing.
            return data.orEmpty()
        }
    

        // 获取车辆详情
        @NativeCoroutines
        suspend fun requestCarDetail(vehicleId: String): CarDetailModel {
            // vehicleId is appended to the VehicleJoint base with no separator, so the base text
            // must already end where the id starts; for id 42 the URL is the base followed
            // directly by 42. The detail model comes from a GET reply, and a 200 reply with null
            // data throws the DEV or bare BQException after the try.
            val url = CarApi.VehicleJoint.value + vehicleId
            val data: CarDetailModel? = try {
                // 客户端在读取响应体之前关闭
                val httpResponse = BQNetworkManager.createClient().use { client ->
                    client.get(url)
                }
                val response = httpResponse.body<BQResponse<CarDetailModel>>()
                if (response.code == 200) {
                    response.data
                } else {
                    val code = response.code
                    val message = ResponseMessageMapper.msgMapping(response)
                    val infoMessage = ResponseMessageMapper.msgMapping(response)
                    var requestBody = ""
                    try {
                        requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                    }
                    // Non-200 codes are reported with a null EmptyRequestModel as the body,
                    // because the detail request sends no body of its own.
                    throw BQException(code, message, RequestInfo(url, requestBody, infoMessage))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val infoMessage = e.message ?: ""
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                }
                throw BQException(999, message, RequestInfo(url, requestBody, infoMessage))
            }
            // The null check sits outside the try, so it is not rewrapped by the catch clauses.
            return data ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(999, "数据返回为空，数据解析失败")
            } else {
                BQException()
            }
        }

        // 更换默认车辆
        @NativeCoroutines
        suspend fun requestChangeDefaultCar(
            id: String,
            defaultVehicleId: String
        ) {
            // Builds the request model from the two ids, so callers need not construct it, then
            // PUTs it as JSON. Code 200 returns Unit, and other codes throw with the serialized
            // model in RequestInfo.
            val request = ChangeDefaultCarRequestModel()
            request.id = id
            request.defaultVehicleId = defaultVehicleId

            val url = CarApi.VehicleDefaultVehicle.value
            try {
                // 响应体在客户端关闭之前读取
                val response = BQNetworkManager.createClient().use { client ->
                    client.put(url) {
                        contentType(ContentType.Application.Json)
                        setBody(request)
                    }.body<BQResponse<String>>()
                }
                if (response.code == 200) {
                    response.data
                    return
                }
                val code = response.code
                val message = ResponseMessageMapper.msgMapping(response)
                val infoMessage = ResponseMessageMapper.msgMapping(response)
                var requestBody = ""
                try {
                    // The explicit nullable type argument selects the nullable serializer. The
                    // output is the same JSON object, used only for the report.
                    requestBody = JsonHolder.json.encodeToString<ChangeDefaultCarRequestModel?>(request)
                } catch (e: Exception) {
                }
                throw BQException(code, message, RequestInfo(url, requestBody, infoMessage))
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val infoMessage = e.message ?: ""
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString<ChangeDefaultCarRequestModel?>(request)
                } catch (e: Exception) {
                }
                throw BQException(999, message, RequestInfo(url, requestBody, infoMessage))
            }
        }
    

        @NativeCoroutines
        suspend fun requestDJDCheckPayee(transportOrderId: String): CarCaptainPayeeModel? {
            // Fetches the payee for a transport order by appending "/" and the id to the base URL,
            // so id T1 gives the base followed by /T1. The id is inserted without URL encoding. A
            // 200 reply returns its data, which may be null, so callers must handle a missing
            // payee.
            var urlString = CarApi.TransportOrderPayee.value + "/" + transportOrderId
            try {
                val client = BQNetworkManager.createClient()
                val res = client.use { it.get(urlString) }
                val bqRes = res.body<BQResponse<CarCaptainPayeeModel>>()
                if (bqRes.code == 200) {
                    return bqRes.data
                } else {
                    var requestBody = ""
                    try {
                        requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (ignored: Exception) {
                        // Fall back to an empty body when serialization fails.
                    }
                    // The mapped message serves both as the user message and as the RequestInfo
                    // detail. The body is the JSON null of the empty request model, or an empty
                    // string.
                    throw BQException(
                        bqRes.code,
                        ResponseMessageMapper.msgMapping(bqRes),
                        RequestInfo(
                            urlString,
                            requestBody,
                            ResponseMessageMapper.msgMapping(bqRes)
                        )
                    )
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (ignored: Exception) {
                    // Fall back to an empty body when serialization fails.
                }
                // The user message stays null when the exception has no message, while the detail
                // below falls back to an empty string.
                throw BQException(
                    999,
                    e.message ?: null,
                    RequestInfo(
                        urlString,
                        requestBody,
                        e.message ?: ""
                    )
                )
            }
        }

        /**
         * Returns the driver's default vehicle. It returns null when a 200 reply carries no data,
         * and throws for other codes or failures.
         */
        @NativeCoroutines
        suspend fun requestDefaultCar(orderType: String?): CarManagerModel? {
            // A null orderType leaves the query out. Otherwise the value is appended verbatim, so
            // "2" yields the base followed by ?orderType=2.
            val urlString = if (orderType == null) {
                CarApi.DriverDefaultVehicle.value
            } else {
                CarApi.DriverDefaultVehicle.value + "?orderType=" + orderType
            }
            try {
                val client: HttpClient = BQNetworkManager.createClient()
                val res = client.use { it.get(urlString) }
                val bqRes = res.body<BQResponse<CarManagerModel>>()
                if (bqRes.code == 200) {
                    return bqRes.data
                } else {
                    var requestBody = ""
                    try {
                        requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (ignored: Exception) {
                        // Fall back to an empty body when serialization fails.
                    }
                    throw BQException(
                        bqRes.code,
                        ResponseMessageMapper.msgMapping(bqRes),
                        RequestInfo(
                            urlString,
                            requestBody,
                            ResponseMessageMapper.msgMapping(bqRes)
                        )
                    )
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (ignored: Exception) {
                    // Fall back to an empty body when serialization fails.
                }
                throw BQException(
                    999,
                    e.message ?: null,
                    RequestInfo(
                        urlString,
                        requestBody,
                        e.message ?: ""
                    )
                )
            }
        }
    

        /**
         * Fetches the default vehicle from the ignore-check endpoint. orderType is required and
         * numeric, so 3 always gives ?orderType=3, and a 200 reply may return null.
         */
        @NativeCoroutines
        suspend fun requestDefaultCarIgnoreCheck(orderType: Int): CarManagerModel? {

            val requestUrl = CarApi.DriverDefaultVehicleIgnoreCheck.value  + "?orderType=$orderType"
            // requestBody lives outside the try so that both failure paths fill the same variable.
            // It stays empty if serialization throws.
            var requestBody = ""

            try {
                // The client is closed before the already received body is decoded
                val response: io.ktor.client.statement.HttpResponse = BQNetworkManager.createClient().use { it.get(requestUrl) }
                val s = response.body<BQResponse<CarManagerModel>>()
                if (s.code == 200) {
                    return s.data
                } else {

                    try {
                        requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                    }

                    // The report uses the server code and the mapped message, with the JSON null
                    // of an empty request as the body.
                    throw BQException(
                        s.code,
                        msgMapping(s),
                        RequestInfo(
                            requestUrl,
                            requestBody,
                            msgMapping(s)
                        )
                    )
                }

            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {

                try {
                    requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                }

                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        requestUrl,
                        requestBody,
                        e.message ?: ""
                    )
                )
            }
        }

        /**
         * Looks up the default trailer for a vehicle and order and returns the nullable
         * TrainerModel from a 200 reply.
         */
        @NativeCoroutines
        suspend fun requestDefaultTrailerIgnoreCheck(vehicleId: String, orderId: String): TrainerModel? {

            // Both ids are interpolated verbatim, without the encodeURLParameter step that
            // requestVehicleCarCaptainBindStatus uses. vehicleId v1 and orderId o9 give
            // ?vehicleId=v1&orderId=o9.
            val requestUrl = CarApi.TrailerDriverDefault.value + "?vehicleId=$vehicleId&orderId=$orderId"
            var requestBody = ""

            try {
                // The client is closed before the already received body is decoded
                val response: io.ktor.client.statement.HttpResponse = BQNetworkManager.createClient().use { it.get(requestUrl) }
                val s = response.body<BQResponse<TrainerModel>>()
                if (s.code == 200) {
                    return s.data
                } else {

                    try {
                        requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                    }

                    throw BQException(
                        s.code,
                        msgMapping(s),
                        RequestInfo(
                            requestUrl,
                            requestBody,
                            msgMapping(s)
                        )
                    )
                }

            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {

                try {
                    requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                }

                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        requestUrl,
                        requestBody,
                        e.message ?: ""
                    )
                )
            }
        }

    

        // 获取司机及车辆的到期提醒
        @NativeCoroutines
        suspend fun requestDriverAndCarExpiryReminder(pathSuffix:String): DriverPopModel {
            // pathSuffix is appended to the DriverPop base as given, so it must carry its own
            // slash or query text. The popup model is returned from a 200 reply through the inner
            // return. A null payload throws the DEV or bare BQException, which the BQException
            // clause passes on unchanged.
            val url = CarApi.DriverPop.value + pathSuffix
            return try {
                //创建client
                val client = BQNetworkManager.createClient()

                //获取response，请求结束后关闭client
                val response: HttpResponse = client.use {
                    it.get {
                        url(url)
                    }
                }

                //反序列化response
                val decodeResponse = response.body<BQResponse<DriverPopModel>>()
                //判断状态是否为成功
                if (decodeResponse.code == 200) {
                    return decodeResponse.data
                        ?: throw if (SessionManager.environment == Environment.DEV) {
                            BQException(999, "数据返回为空，数据解析失败")
                        } else {
                            BQException()
                        }
                } else {
                    val msg = ResponseMessageMapper.msgMapping(decodeResponse)
                    val errorMsg = ResponseMessageMapper.msgMapping(decodeResponse)
                    val requestJson = try {
                        // The cast picks EmptyRequestModel? as the type to serialize, which gives
                        // the JSON null literal for the report, or an empty string on failure.
                        JsonHolder.json.encodeToString(value = null as EmptyRequestModel?)
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(
                        decodeResponse.code, msg, RequestInfo(
                            url, requestJson, errorMsg)
                    )
                }
            } catch (be: BQException) {
                throw be
            } catch (exception: Exception) {
                // The exception's message becomes the detail with an empty-string fallback, and is
                // passed unchanged as the user message under code 999.
                val errorMsg = exception.message ?: ""
                val requestJson = try {
                    JsonHolder.json.encodeToString(value = null as EmptyRequestModel?)
                } catch (e: Exception) {
                    ""
                }
                throw BQException(
                    999, exception.message, RequestInfo(
                        url, requestJson, errorMsg)
                )
            }
        }

        // 获取绑定到司机的车辆列表
        @NativeCoroutines
        suspend fun requestDriverBoundCarList() : CarListModel {
            // Lists the vehicles bound to the driver with a GET and no parameters. The result is
            // always a non-null CarListModel: a 200 reply with null data throws the DEV or bare
            // BQException.
            val url = CarApi.VehicleBindingVehicle.value
            return try {
                //创建client
                val client = BQNetworkManager.createClient()

                //获取response，请求结束后关闭client
                val response: HttpResponse = client.use {
                    it.get {
                        url(url)
                    }
                }

                //反序列化response
                val decodeResponse = response.body<BQResponse<CarListModel>>()
                //判断状态是否为成功
                if (decodeResponse.code == 200) {
                    return decodeResponse.data
                        ?: throw if (SessionManager.environment == Environment.DEV) {
                            BQException(999, "数据返回为空，数据解析失败")
                        } else {
                            BQException()
                        }
                } else {
                    val msg = ResponseMessageMapper.msgMapping(decodeResponse)
                    val errorMsg = ResponseMessageMapper.msgMapping(decodeResponse)
                    val requestJson = try {
                        JsonHolder.json.encodeToString(value = null as EmptyRequestModel?)
                    } catch (e: Exception) {
                        ""
                    }
                    // Non-200 codes carry the mapped message twice, once for display and once as
                    // the RequestInfo detail.
                    throw BQException(
                        decodeResponse.code, msg, RequestInfo(
                            url, requestJson, errorMsg
                        )
                    )
                }
            } catch (be: BQException) {
                throw be
            } catch (exception: Exception) {
                val errorMsg = exception.message ?: ""
                val requestJson = try {
                    JsonHolder.json.encodeToString(value = null as EmptyRequestModel?)
                } catch (e: Exception) {
                    ""
                }
                throw BQException(
                    999, exception.message, RequestInfo(
                        url, requestJson, errorMsg
                    )
                )
            }
        }

    

        /**
         * PUTs the edited model as JSON to the modify-vehicle endpoint. Code 200 returns Unit and
         * discards the String payload.
         */
        @NativeCoroutines
        suspend fun requestModifyCar(model: ChangeCarRequestModel): Unit {
            val manager = BQNetworkManager
            val url = CarApi.VehicleModifyVehicle.value
            try {
                val client = manager.createClient()
                // The client is closed once the response body has been read, or when the request fails.
                val response = client.use {
                    it.put(url) {
                        contentType(ContentType.Application.Json)
                        setBody(model)
                    }.body<BQResponse<String>>()
                }
                if (response.code == 200) {
                    val data = response.data
                    return
                } else {
                    // The mapped message is computed once and used both as the exception message
                    // and as the RequestInfo detail.
                    val msg = msgMapping(response)
                    val body = try {
                        JsonHolder.json.encodeToString<ChangeCarRequestModel?>(model)
                    } catch (e: Exception) {
                        ""
                    }
                    // The serialized model falls back to an empty string, so the server code still
                    // reaches the caller when encoding fails.
                    throw BQException(response.code, msg, RequestInfo(url, body, msg))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val body = try {
                    JsonHolder.json.encodeToString<ChangeCarRequestModel?>(model)
                } catch (e: Exception) {
                    ""
                }
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(url, body, e.message ?: "")
                )
            }
        }

        /**
         * Uploads a road license image as multipart form data and returns the recognition result.
         * A 200 reply without data throws a bare BQException().
         */
        @NativeCoroutines
        suspend fun requestRoadOcr(bs: ByteArray): RoadLicenseResultModel {
            val bType = bs
            // The file name is the current GMT date and time parts joined with no separators or
            // zero padding, plus .jpeg. Two uploads in the same second therefore share a name.
            val current = GMTDate(getTimeMillis())
            val currentNameType =
                "${current.year}${current.month}${current.dayOfMonth}${current.hours}${current.minutes}${current.seconds}.jpeg"
            val manager = BQNetworkManager
            val url = CarApi.OcrRoad.value
            val headers = emptyMap<String, String>()
            try {
                val client = manager.createClient()
                // The client is closed once the response body has been read, or when the request fails.
                val response = client.use {
                    it.submitFormWithBinaryData(
                        url = url,
                        formData = formData {
                            // The image goes under form key image, with a JPEG content type and
                            // the generated file name in Content-Disposition.
                            append(
                                key = "image",
                                value = bType,
                                headers = Headers.build {
                                    append(HttpHeaders.ContentType, ContentType.Image.JPEG.toString())
                                    append(HttpHeaders.ContentDisposition, "filename=$currentNameType")
                                    for (header in headers) {
                                        append(header.key, header.value)
                                    }
                                }
                            )
                        }
                    ) {
                        timeout {
                            // 2 * 60 * 1000 = 120000 ms, a two-minute limit for the whole request
                            // instead of the client default.
                            requestTimeoutMillis = 2 * 60 * 1000L
                        }
                        contentType(ContentType.MultiPart.FormData)
                        headers {
                            // The Referrer header carries the upload URL itself.
                            append(HttpHeaders.Referrer, url)
                        }
                        // Each upload progress callback is printed to standard output with the
                        // bytes sent so far and the total length.
                        onUpload { bytesSentTotal, contentLength ->
                            println("Sent $bytesSentTotal bytes from $contentLength")
                        }
                    }.body<BQResponse<RoadLicenseResultModel>>()
                }
                if (response.code == 200) {
                    val data = response.data
                    return data ?: throw BQException()
                } else {
                    val msg = msgMapping(response)
                    // RequestInfo gets an empty body because the image bytes are not put into the
                    // report.
                    throw BQException(response.code, msg, RequestInfo(url, "", msg))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                // The two-argument RequestInfo holds the URL and the exception message under the
                // generic code 999.
                throw BQException(999, e.message, RequestInfo(url, e.message))
            }
        }
    

        /**
         * Unbinds a vehicle with a GET that carries the model's fields as query parameters. The
         * endpoint depends on the signed-in identity, and code 200 returns Unit.
         */
        @NativeCoroutines
        suspend fun requestUnboundCar(vehicleId: String, plateNumber: String) {
            val requestModel = UnboundCarRequestModel().apply {
                this.vehicleId = vehicleId
                this.plateNumber = plateNumber
            }
            // A CAPTAIN identifier selects the captain untie endpoint. Every other identifier uses
            // the driver endpoint.
            val apiUrl = when (SessionManager.userIdentifier) {
                UserIdentifier.CAPTAIN -> CarApi.CarCaptainUntieVehicle.value
                else -> CarApi.DriverUntieVehicle.value
            }
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    val builder = HttpRequestBuilder()
                    builder.url(apiUrl)
                    val json = JsonHolder.json
                    val body = json.encodeToString(requestModel)
                    // The model's non-null fields are sent as query parameters
                    for ((key, value) in JsonHolder.json.parseToJsonElement(body).jsonObject) {
                        if (value !is JsonNull) {
                            builder.parameter(
                                key,
                                if (value is JsonPrimitive && value.isString) value.content else value.toString()
                            )
                        }
                    }
                    builder.method = HttpMethod.Get
                    HttpStatement(builder, client).execute()
                }
                // The body is read through response.call after the client has closed.
                val result = response.call.body<BQResponse<String>>()
                // Only non-200 codes are acted on; a 200 reply returns Unit without reading data.
                if (result.code != 200) {
                    val requestJson = try {
                        if ((requestModel as Any) is String) {
                            requestModel as String
                        } else {
                            JsonHolder.json.encodeToString<UnboundCarRequestModel?>(requestModel)
                        }
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(result.code, result.msgMapping(), RequestInfo(apiUrl, requestJson, result.msgMapping()))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val requestJson = try {
                    if ((requestModel as Any) is String) {
                        requestModel as String
                    } else {
                        JsonHolder.json.encodeToString<UnboundCarRequestModel?>(requestModel)
                    }
                } catch (ignored: Exception) {
                    ""
                }
                throw BQException(999, e.message, RequestInfo(apiUrl, requestJson, e.message ?: ""))
            }
        }
    

        /**
         * Uploads the back of a vehicle license as multipart form data under key file. It returns
         * the nullable recognition result of a 200 reply and throws otherwise.
         */
        @NativeCoroutines
        suspend fun requestVehicleBackOcr(image: ByteArray): VehicleLicenseResultModel? {
            val time = GMTDate(getTimeMillis())
            val req_key = "${time.year}${time.month}${time.dayOfMonth}${time.hours}${time.minutes}${time.seconds}.jpeg"
            val url = CarApi.OcrVehicleBack.value
            val extraHeaders = emptyMap<String, String>()
            try {
                val result = BQNetworkManager.createClient().use { client ->
                    val response = client.prepareRequest {
                        method = HttpMethod.Post
                        setBody(
                            MultiPartFormDataContent(
                                formData {
                                    append(
                                        key = "file",
                                        value = image,
                                        headers = Headers.build {
                                            // The file name is quoted in Content-Disposition, and
                                            // no Content-Type header is set on this part.
                                            append(HttpHeaders.ContentDisposition, "filename=\"$req_key\"")
                                            extraHeaders.forEach { (key, value) -> append(key, value) }
                                        }
                                    )
                                },
                            )
                        )
                        url(url)
                        timeout {
                            // 60_000 × 2 = 120000 ms, a two-minute request limit.
                            requestTimeoutMillis = 60_000L * 2
                        }
                        contentType(ContentType.MultiPart.FormData)
                        headers {
                            // Common headers come from BQNetworkManager.appendCommonHeaders, which
                            // receives this header builder and the URL.
                            BQNetworkManager.appendCommonHeaders(this, url)
                        }
                        onUpload { _, _ -> }
                    }.execute()
                    response.body<BQResponse<VehicleLicenseResultModel>>()
                }
                if (result.code == 200) {
                    return result.data
                }
                // Non-200 codes are reported with an empty body, since the image is not
                // serialized.
                throw BQException(
                    result.code,
                    result.msgMapping(),
                    RequestInfo(url, "", result.msgMapping())
                )
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(url, e.message)
                )
            }
        }

        /**
         * Asks whether a captain is bound to a vehicle. It returns true only when a 200 reply's
         * Int data equals 1.
         */
        @NativeCoroutines
        suspend fun requestVehicleCarCaptainBindStatus(
            carCaptainId: String,
            vehicleId: String
        ): Boolean {
            // Both ids are URL-encoded, so a value containing & or spaces stays inside its own
            // parameter.
            val url =
                CarApi.VehicleCarCaptainBindStatus.value + "?carCaptainId=${carCaptainId.encodeURLParameter()}&vehicleId=${vehicleId.encodeURLParameter()}"
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.prepareGet(url).execute()
                }
                val result = response.body<BQResponse<Int>>()
                if (result.code == 200) {
                    // 1 gives true; 0, any other number or null data give false.
                    return result.data == 1
                }
                val code = result.code
                val message = result.msgMapping()
                val errorMessage = result.msgMapping()
                // The request body is serialized only for the error report; a failure leaves it empty
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                }
                // The report carries the server code, the mapped message and the JSON null body.
                throw BQException(code, message, RequestInfo(url, requestBody, errorMessage))
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val errorMessage = e.message ?: ""
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                }
                throw BQException(999, message, RequestInfo(url, requestBody, errorMessage))
            }
        }
    

        /**
         * Requests the car captain info for a vehicle.
         * Throws [BQException] when the response code is not 200 or the request fails.
         */
        @NativeCoroutines
        suspend fun requestVehicleCarCaptainInfo(plateNumber: String): CarCaptainInfo? {
            // The request model is built from the plate number and sent as query parameters with
            // GET, and a 200 reply returns CarCaptainInfo, possibly null.
            val request: CarCaptainRequest = CarCaptainRequest(plateNumber = plateNumber)
            val urlString = CarApi.vehicleSearchCarCaptain.value
            // The local function closes over request, so both error paths share one serialization
            // for the report that yields an empty string on failure.
            fun requestConvertToJsonString(): String {
                return try {
                    JsonHolder.json.encodeToString<CarCaptainRequest?>(request)
                } catch (e: Exception) {
                    ""
                }
            }
            try {
                // The client is closed once the response arrives; the body is read afterwards.
                val response = BQNetworkManager.createClient().use { client ->
                    client.get(urlString = urlString) {
                        // Every non-null field of the request becomes a query parameter.
                        val jsonElement = JsonHolder.json.parseToJsonElement(JsonHolder.json.encodeToString(request)).jsonObject
                        jsonElement.forEach { (key, value) ->
                            if (value !is JsonNull) {
                                // String primitives use their raw content; other values use their
                                // JSON text through string interpolation.
                                parameter(key, if (value is JsonPrimitive && value.isString) {
                                    value.content
                                } else {
                                    "$value"
                                })
                            }
                        }
                    }
                }.body<BQResponse<CarCaptainInfo>>()
                if (response.code == 200) {
                    return response.data
                } else {
                    throw BQException(
                        response.code,
                        ResponseMessageMapper.msgMapping(response),
                        RequestInfo(
                            urlString,
                            requestConvertToJsonString(),
                            ResponseMessageMapper.msgMapping(response)
                        )
                    )
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(urlString, requestConvertToJsonString(), e.message ?: "")
                )
            }
        }
    

        /**
         * Uploads the front of a vehicle license with an optional driverVehicleId form field. It
         * returns the nullable recognition result from a 200 reply and throws otherwise.
         */
        @NativeCoroutines
        suspend fun requestVehicleFrontOcr(byteArray: ByteArray, driverVehicleId: String?): VehicleLicenseResultModel? {
            val date = GMTDate(getTimeMillis())
            // Starting from an empty string makes + build text rather than add numbers. The parts
            // get no separators or padding.
            val dateString = "" + date.year + date.month + date.dayOfMonth + date.hours +
                    date.minutes + date.seconds + ".jpeg"

            var params: MutableMap<String, String> = mutableMapOf()
            // driverVehicleId is added as a form field only when it is non-null; otherwise the
            // form holds just the file part.
            driverVehicleId?.let {
                params["driverVehicleId"] = driverVehicleId
            }

            val requestUrl = CarApi.OcrVehicleFront.value
            try {
                // The client is closed once the response body has been read.
                val response = BQNetworkManager.createClient().use { client ->
                    client.submitFormWithBinaryData(formData {
                        // Plain fields are appended before the file, so driverVehicleId precedes
                        // the image in the multipart body.
                        params.forEach { (key, value) -> append(key, value) }
                        append("file", byteArray, Headers.build {
                            append(HttpHeaders.ContentType, "image/jpeg")
                            append(HttpHeaders.ContentDisposition, "filename=\"$dateString\"")
                        })
                    }) {
                        url(requestUrl)
                        timeout {
                            // 1000 × 60 × 2 = 120000 ms, the same two-minute limit as the other
                            // OCR uploads.
                            requestTimeoutMillis = 1000L * 60 * 2
                        }
                        contentType(ContentType.MultiPart.FormData)
                        headers {
                            // The Request-Path header repeats the endpoint URL.
                            append("Request-Path", requestUrl)
                        }
                        onUpload { _, _ -> }
                    }.body<BQResponse<VehicleLicenseResultModel>>()
                }
                if (response.code == 200) {
                    return response.data
                }
                throw BQException(response.code, response.msgMapping(), RequestInfo(requestUrl, "", response.msgMapping()))
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                throw BQException(999, e.message, RequestInfo(requestUrl, e.message))
            }
        }

        /**
         * Pages through a vehicle dictionary filtered by name, type and dictName, sending the
         * filled model as query parameters. pageNum and pageSize are passed through without
         * checks.
         */
        @NativeCoroutines
        suspend fun requestVehicleDict(pageNum: Int, pageSize: Int, name: String, type: Int, dictName: String): ListModel<VehicleCategoryTypeModel>? {
            val requestModel = VehicleCategoryTypeRequestModel()
            requestModel.pageNum = pageNum
            requestModel.pageSize = pageSize
            requestModel.name = name
            requestModel.type = type
            requestModel.dictName = dictName
            val params: Any? = requestModel
            val requestUrl = CarApi.VehicleDict.value
            val data = try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.get {
                        url(requestUrl)
                        // Every non-null field of the request model is sent as a query parameter.
                        val jsonString = JsonHolder.json.encodeToString(requestModel)
                        for ((key, value) in JsonHolder.json.parseToJsonElement(jsonString).jsonObject) {
                            if (value !is JsonNull) {
                                // A JsonNull field adds no parameter. Strings go out without
                                // quotes and numbers such as a pageSize of 20 as 20.
                                parameter(key, if (value is JsonPrimitive && value.isString) value.content else value.toString())
                            }
                        }
                    }
                }.body<BQResponse<ListModel<VehicleCategoryTypeModel>>>()
                // A 200 reply makes data, possibly null, the value of the try expression; the null
                // case is resolved after the try.
                if (response.code == 200) {
                    response.data
                } else {
                    val code = response.code
                    val message = response.msgMapping()
                    val mappedMessage = response.msgMapping()
                    var paramsString = ""
                    try {
                        paramsString = if (params is String) params
                        else JsonHolder.json.encodeToString<VehicleCategoryTypeRequestModel?>(requestModel)
                    } catch (e: Exception) {
                    }
                    throw BQException(code, message, RequestInfo(requestUrl, paramsString, mappedMessage))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message ?: ""
                var paramsString = ""
                try {
                    paramsString = if (params is String) params
                    else JsonHolder.json.encodeToString<VehicleCategoryTypeRequestModel?>(requestModel)
                } catch (e: Exception) {
                }
                throw BQException(999, e.message, RequestInfo(requestUrl, paramsString, message))
            }
            // A missing payload is reported in detail only in the development environment.
            return data ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(999, "\u6570\u636e\u8fd4\u56de\u4e3a\u7a7a\uff0c\u6570\u636e\u89e3\u6790\u5931\u8d25")
            } else {
                BQException()
            }
        }
    

        /**
         * PUTs the model as JSON and returns Unit on code 200. The Int payload is evaluated in the
         * 200 branch but not returned.
         */
        @NativeCoroutines
        suspend fun requestVehicleModify(requestModel: RequestVehicleModify) {
            val urlString = CarApi.VehicleModify.value
            try {
                // The client is closed once the response body has been read
                val result: BQResponse<Int> = BQNetworkManager.createClient().use { client ->
                    client.put(urlString) {
                        contentType(ContentType.Application.Json)
                        setBody(requestModel)
                    }.body()
                }
                // when sends 200 to the success branch and every other code to the branch that
                // throws.
                when (result.code) {
                    200 -> {
                        result.data
                    }

                    else -> {
                        val msg = ResponseMessageMapper.msgMapping(result)
                        throw BQException(
                            result.code, msg, RequestInfo(
                                urlString,
                                try {
                                    // The model is serialized for the report with its nullable
                                    // serializer, with an empty string on failure.
                                    JsonHolder.json.encodeToString<RequestVehicleModify?>(requestModel)
                                } catch (e: Exception) {
                                    ""
                                },
                                ResponseMessageMapper.msgMapping(result)
                            )
                        )
                    }
                }
                return
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        urlString, try {
                            JsonHolder.json.encodeToString<RequestVehicleModify?>(requestModel)
                        } catch (e: Exception) {
                            ""
                        }, e.message ?: ""
                    )
                )
            }
        }

        /**
         * Returns the board lengths for a panel. A 200 reply with null data becomes an empty list,
         * and other codes throw.
         */
        @NativeCoroutines
        suspend fun requestVehiclePanelLength(panel: String): List<VehicleBoardModel> {
            // panel is appended without URL encoding, so A gives the base followed by ?panel=A.
            val urlString = CarApi.VehiclePanelLengthLength.value + "?panel=$panel"
            try {
                // The client is closed as soon as the response has arrived
                val response = BQNetworkManager.createClient().use { client ->
                    client.get(urlString)
                }
                val result: BQResponse<List<VehicleBoardModel>> = response.body()
                val data = when (result.code) {
                    200 -> {
                        result.data ?: emptyList()
                    }

                    else -> {
                        throw BQException(
                            result.code,
                            ResponseMessageMapper.msgMapping(result),
                            RequestInfo(
                                urlString,
                                try {
                                    JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                                } catch (e: Exception) {
                                    ""
                                },
                                ResponseMessageMapper.msgMapping(result)
                            )
                        )
                    }
                }
                // data is always a list here, because the error branch throws before assigning.
                return data
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        urlString, try {
                            JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                        } catch (e: Exception) {
                            ""
                        }, e.message ?: ""
                    )
                )
            }
        }
    }
}




/**
 * 车辆相关网络请求
 *
 * 通过 BQNetworkManager 发起请求，成功时返回数据，失败时抛出 BQException。
 */


// Network request for Car Manager Module


