/*
 * Wraps the mailing and receipt endpoints: express packages, reverse and forward geocoding,
 * distance, saved express addresses, sending and listing express orders, price and rate lookup,
 * and waybill records. Most methods build a URL from MailingReceiptApi, open a client from
 * BQNetworkManager.createClient, send a JSON body or query parameters, decode a BQResponse
 * envelope and return its data only when the envelope code is 200. A non-200 code becomes a
 * BQException holding the code, the mapped message and a RequestInfo of url, serialized request
 * and detail; any other exception is wrapped with code 999, while BQExceptions raised inside the
 * try are rethrown unchanged. Two methods validate their input first and throw code 9999 before
 * any network call, and several treat a null payload on success as an error whose message is
 * detailed only in DEV. No state is kept between calls.
 */
package com.renvenia.commonLibrary.mailingReceipt

import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.builtins.nullable
import app.network2.JsonHolder
import com.renvenia.common.Environment
import com.renvenia.networkManager.EmptyRequestModel
import io.ktor.client.request.delete
import kotlinx.serialization.encodeToString
import app.platform.SessionManager
import com.renvenia.commonLibrary.waybill.WaybillReceiptAddressModel
import io.ktor.client.request.get
import io.ktor.client.request.url
import com.renvenia.networkManager.ResponseMessageMapper
import io.ktor.client.request.prepareRequest
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import app.numeric.InputValidator
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.common.PageListRequestModel
import io.ktor.client.request.parameter
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import app.numeric.CommonUtils
import io.ktor.http.encodeURLQueryComponent
import io.ktor.client.request.request
import com.renvenia.commonLibrary.waybill.WaybillListModel


/**
 * Only requestExpressPackages is an instance member; every other request lives in the companion
 * object and needs no instance.
 */
class MailingReceiptRepository {




    


    /**
     * A null data field on a 200 response is returned as an empty list, so callers of this method
     * never receive null.
     */
    @NativeCoroutines
    suspend fun requestExpressPackages(): List<ExpressPackageModel> {
                // The client is created before the try, so a failure here is not wrapped as code
                // 999; once the try is entered, the finally block closes the client on success and
                // on both error paths.
                val client = BQNetworkManager.createClient()
        val url = MailingReceiptApi.GetExpressPackages.value
        try {
            val response: io.ktor.client.statement.HttpResponse = client.request(url) {
                contentType(ContentType.Application.Json)
                method = HttpMethod.Get
            }
            // The body is decoded through the response's call into the envelope; a decoding
            // failure is an ordinary exception and ends up as code 999 below.
            val bqResponse = response.call.body<BQResponse<List<ExpressPackageModel>>>()
            val code = bqResponse.code
            // A null code fails this test and goes to the else branch, where it is passed to
            // BQException unchanged.
            if (code != null && code == 200) {
                                val respMsg = bqResponse.data
                return respMsg ?: emptyList<ExpressPackageModel>()
            } else {
                                // Unlike the companion methods, this RequestInfo holds the mapped
                                // message in its second slot and an empty third slot, because
                                // there is no request body to report.
                                throw BQException(code, bqResponse.msgMapping(), RequestInfo(url, bqResponse.msgMapping(), ""))
            }
        } catch (e: BQException) {
                        // Rethrown as is so the envelope error built above is not caught by the
                        // generic handler and turned into code 999.
                        throw e
        } catch (e: Exception) {
            val msg = e.message
            // The exception message is used both as the BQException message and as the second
            // RequestInfo slot; a null message becomes an empty string there.
            throw BQException(999, msg, RequestInfo(url, e.message.orEmpty(), ""))
        } finally {
            client.close()
        }

    }
    companion object {
        /**
         * Posts the coordinates as a MyAddressRequestModel to MapAddressWeb; on code 200 the data
         * is returned even when it is null, so callers must handle a null address.
         */
        @NativeCoroutines
        suspend fun requestAddressByCoordinate(lat:String, lon:String): AddressInfoModel? {
            val requestInfo = MyAddressRequestModel(latitude = lat, longitude = lon)
            val url = MailingReceiptApi.MapAddressWeb.value

            try {
                // use closes the client after the body has been decoded inside the block, so the
                // envelope is fully read before the connection goes away.
                val response = BQNetworkManager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(requestInfo)
                    }.body<BQResponse<AddressInfoModel>>()
                }
                if (response.code == 200) {
                    return response.data
                }
                val code = response.code
                val message = response.msgMapping()
                val detail = response.msgMapping()
                // The request is serialized again only for the error report; if encoding fails the
                // body is an empty string and the exception is still thrown with its code and
                // message.
                val body = try {
                    JsonHolder.json.encodeToString(MyAddressRequestModel.serializer().nullable, requestInfo)
                } catch (e: Exception) {
                    ""
                }
                throw BQException(code, message, RequestInfo(url, body, detail))
            } catch (e: BQException) {
                // Keeps the envelope error from the try intact instead of rewrapping it as code
                // 999.
                throw e
            } catch (e: Exception) {
                // Any other failure is reported with code 999
                val message = e.message
                val detail = e.message ?: ""
                val body = try {
                    JsonHolder.json.encodeToString(MyAddressRequestModel.serializer().nullable, requestInfo)
                } catch (ignored: Exception) {
                    ""
                }
                throw BQException(999, message, RequestInfo(url, body, detail))
            }
        }
        /**
         * Forward lookup of a text address, optionally narrowed by city; like the coordinate
         * lookup, a 200 response with null data returns null.
         */
        @NativeCoroutines
        suspend fun requestAddressBySearchWorld(cityName:String?, text:String): AddressInfoModel? {
            val url = MailingReceiptApi.MapInfo.value
            // A null city is placed in the request model as is; only the address text is required
            // by the signature.
            val addressRequestModel = SearchAddressRequestModel(address = text, city = cityName)

            try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(addressRequestModel)
                    }.body<BQResponse<AddressInfoModel>>()
                }
                if (response.code == 200) {
                    return response.data
                }
                val code = response.code
                val message = response.msgMapping()
                val detail = response.msgMapping()
                // Serialized with the nullable serializer so the same path covers the report body;
                // a failure leaves it empty.
                val body = try {
                    JsonHolder.json.encodeToString(SearchAddressRequestModel.serializer().nullable, addressRequestModel)
                } catch (e: Exception) {
                    ""
                }
                throw BQException(code, message, RequestInfo(url, body, detail))
            } catch (e: BQException) {
                // Rethrown so the code and message from the server survive the generic catch
                // below.
                throw e
            } catch (e: Exception) {
                // Any other failure is reported with code 999
                val message = e.message
                val detail = e.message ?: ""
                val body = try {
                    JsonHolder.json.encodeToString(SearchAddressRequestModel.serializer().nullable, addressRequestModel)
                } catch (ignored: Exception) {
                    ""
                }
                throw BQException(999, message, RequestInfo(url, body, detail))
            }
        }
    

        /**
         * Sends both coordinate lists in one request; unlike the geocoding calls, a null payload
         * on success is treated as an error.
         */
        @NativeCoroutines
        suspend fun requestAddressDistance(
            origins: List<String>,
            destinations: List<String>,
        ): AddressDistanceModel {
            val url = MailingReceiptApi.MapDistance.value
            val requestModel = AddressDistanceRequestModel(origins, destinations)
            // The try is an expression: it yields the payload on code 200 or throws, so data is
            // only reached with the server's result.
            val data = try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(requestModel)
                    }.body<BQResponse<AddressDistanceModel>>()
                }
                // 检查业务层响应码
                if (response.code == 200) {
                    response.data
                } else {
                    // Both the message and the RequestInfo detail come from msgMapping(response);
                    // the body slot holds the serialized distance request, or an empty string if
                    // that fails.
                    throw BQException(
                        response.code,
                        msgMapping(response),
                        RequestInfo(
                            url,
                            try {
                                JsonHolder.json.encodeToString<AddressDistanceRequestModel?>(requestModel)
                            } catch (encodeError: Exception) {
                                ""
                            },
                            msgMapping(response),
                        ),
                    )
                }
            } catch (e: BQException) {
                // Only exceptions other than BQException are converted to code 999.
                throw e
            } catch (e: Exception) {
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        url,
                        try {
                            JsonHolder.json.encodeToString<AddressDistanceRequestModel?>(requestModel)
                        } catch (encodeError: Exception) {
                            ""
                        },
                        e.message ?: "",
                    ),
                )
            }
            // An empty payload only reports its details in the DEV environment
            return data ?: throw if (SessionManager.environment == Environment.DEV) {
                // In DEV the exception carries code 999 and a fixed message; in any other
                // environment a bare BQException() is thrown, whose contents come from its own
                // defaults.
                BQException(999, "\u6570\u636e\u8fd4\u56de\u4e3a\u7a7a\uff0c\u6570\u636e\u89e3\u6790\u5931\u8d25")
            } else {
                BQException()
            }
        }

        /**
         * Cancels an express by DELETE; the returned data is read on success but discarded, so the
         * method completes with Unit.
         */
        @NativeCoroutines
        suspend fun requestCancelExpress(expressJointId: String) {
            // The id is appended directly to the path; with an empty id the DELETE goes to the
            // bare ExpressJoint value.
            val url = MailingReceiptApi.ExpressJoint.value + expressJointId
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.delete(url) {
                        contentType(ContentType.Application.Json)
                    }.body<BQResponse<String>>()
                }
                if (response.code == 200) {
                    response.data
                } else {
                    throw BQException(
                        response.code,
                        msgMapping(response),
                        RequestInfo(
                            url,
                            try {
                                // There is no request body, so the report encodes a null
                                // EmptyRequestModel, which kotlinx.serialization writes as the
                                // JSON null text.
                                JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                            } catch (encodeError: Exception) {
                                ""
                            },
                            msgMapping(response),
                        ),
                    )
                }
            } catch (e: BQException) {
                // Keeps the server's code; the generic catch below would otherwise replace it with
                // 999.
                throw e
            } catch (e: Exception) {
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        url,
                        try {
                            JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                        } catch (encodeError: Exception) {
                            ""
                        },
                        e.message ?: "",
                    ),
                )
            }
        }
    

        /**
         * Deletes a saved express address by DELETE on ExpressAddressJoint plus the id, with the
         * URL set inside the request builder.
         */
        @NativeCoroutines
        suspend fun requestDeleteExpressAddress(
            addressId: String,
        ) {
            val requestUrl = MailingReceiptApi.ExpressAddressJoint.value + addressId
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.delete {
                        url(requestUrl)
                        contentType(ContentType.Application.Json)
                    }.body<BQResponse<String>>()
                }
                if (response.code == 200) {
                    response.data
                    // Returning here means the code below only runs for a non-200 code.
                    return
                }
                val code = response.code
                val message = response.msgMapping()
                val detail = response.msgMapping()
                // Stays empty when encoding the null body fails, so the exception can still be
                // built.
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                }
                throw BQException(code, message, RequestInfo(requestUrl, requestBody, detail))
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val detail = e.message ?: ""
                var errJson = ""
                try {
                    errJson = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (ignored: Exception) {
                }
                throw BQException(999, message, RequestInfo(requestUrl, errJson, detail))
            }
        }

        /**
         * Reads the receipt address for a transport order with a GET whose id is appended as the
         * transportOrderId query parameter.
         */
        @NativeCoroutines
        suspend fun requestDriverWaybillReceiptAddress(transportOrderId: String) : WaybillReceiptAddressModel {
            val requestUrl = MailingReceiptApi.TransportOrderReceiptAddress.value + "?transportOrderId=" + transportOrderId
            try {
                // use returns the HttpResponse; the envelope is decoded from it after the block.
                val httpResponse = BQNetworkManager.createClient().use { client ->
                    client.get {
                        url(requestUrl)
                    }
                }
                val response = httpResponse.body<BQResponse<WaybillReceiptAddressModel>>()
                if (response.code == 200) {
                    // On code 200 a null data value fails this cast and the resulting exception is
                    // reported by the generic catch as code 999.
                    return response.data as WaybillReceiptAddressModel
                }
                val code = response.code
                val message = response.msgMapping()
                val detail = response.msgMapping()
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                }
                throw BQException(code, message, RequestInfo(requestUrl, requestBody, detail))
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val detail = e.message ?: ""
                var errJson = ""
                try {
                    errJson = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (ignored: Exception) {
                }
                throw BQException(999, message, RequestInfo(requestUrl, errJson, detail))
            }
        }
    

        /**
         * Checks the address fields, then adds the address (POST) when it has no id yet
         * or updates it (PUT). A failed request is thrown as a [BQException] that carries
         * the url, the sent body and the message.
         */
        @NativeCoroutines
        suspend fun requestEditExpressAddress(model: ExpressAddressModel) {

            // Checks run in this order and the first one that fails wins; each throws code 9999
            // before any client is created.
            if (model.name.isNullOrEmpty()) throw  BQException(9999,"请输入姓名")
            // Removing spaces shortens any name that contains a space anywhere, so for example "Li
            // Na" (5 characters, 4 without the space) is rejected, not only names with leading or
            // trailing spaces.
            if (model.name!!.replace(" ", "").length < model.name!!.length) throw  BQException(9999,"请输入姓名，且前后不要有空格")
            if (model.phone.isNullOrEmpty()) throw BQException(9999,"请输入手机号")
            // Format is decided by InputValidator.isValidMobile; the empty case was already
            // rejected on the line above.
            if (InputValidator.isValidMobile(model.phone ?: "").not()) throw BQException(9999,"请输入正确的手机号")
            // Only the province is required among the region fields here; city and district are
            // not checked.
            if (model.province.isNullOrEmpty()) throw BQException(9999,"选择省市区")
            if (model.address.isNullOrEmpty()) throw BQException(9999,"请输入详细地址信息")

            // A null or empty id means a new address, sent as POST; any other id updates it by PUT
            // to the same ExpressAddress URL.
            val isAdd = model.id.isNullOrEmpty()
            val url = MailingReceiptApi.ExpressAddress.value
            try {
                val client = BQNetworkManager.createClient()

                val json = client.use {
                    // The request is prepared and executed inside use, and the envelope is decoded
                    // before the client closes.
                    val statement = it.prepareRequest(url) {
                        setBody(model)
                        contentType(ContentType.Application.Json)

                        method = if (isAdd) {
                            HttpMethod.Post
                        } else {
                            HttpMethod.Put
                        }
                    }
                    val result: HttpResponse = statement.execute()
                    result.body<BQResponse<String>>()
                }
                // Success is only the 200 code; the response payload is not used, so the method
                // returns Unit.
                if (json.code != 200) {
                    val message = ResponseMessageMapper.msgMapping(json)
                    val msg = ResponseMessageMapper.msgMapping(json)
                    // The report body is the model as a String if it is one, otherwise its JSON;
                    // an encoding failure leaves it empty.
                    val body = try {
                        (model as Any) as? String ?: JsonHolder.json.encodeToString<ExpressAddressModel?>(model)
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(
                        json.code,
                        message,
                        RequestInfo(url, body, msg)
                    )
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                // Any other failure is reported with code 999 and the request information
                val body = try {
                    (model as Any) as? String ?: JsonHolder.json.encodeToString<ExpressAddressModel?>(model)
                } catch (encodeError: Exception) {
                    ""
                }
                // The exception message is reused as the RequestInfo detail, empty when null.
                throw BQException(999, e.message, RequestInfo(url, body, e.message ?: ""))
            }
        }
    

        /**
         * Delegates to BQNetworkManager.genericRequest with GET and no body; its result, possibly
         * null, is returned directly, and with no try here anything it throws reaches the caller
         * unwrapped.
         */
        @NativeCoroutines
        suspend fun requestExpressAddress(transportOrderId: String): TransportOrderExpressAddress? {
            val requestUrl =
                    MailingReceiptApi.TransportOrderReceiptAddress.value + "?transportOrderId=$transportOrderId"
            val responseModel = BQNetworkManager.genericRequest<TransportOrderExpressAddress, EmptyRequestModel>(
                    requestUrl = requestUrl,
                    method = HttpMethod.Get,
                    requestBody = null,
            )
            return responseModel
        }

        @NativeCoroutines
        suspend fun requestExpressAddressDetail(expressAddressId: String): ExpressAddressModel {
            // The address id is appended to the ExpressAddressJoint path without encoding.
            val requestUrl =
                    MailingReceiptApi.ExpressAddressJoint.value + expressAddressId

            // An empty payload is an error; only the DEV environment gets the detailed message
            val responseModel = BQNetworkManager.genericRequest<ExpressAddressModel, EmptyRequestModel>(
                    requestUrl = requestUrl,
                    method = HttpMethod.Get,
                    requestBody = null,
            ) ?: throw if (SessionManager.environment == Environment.DEV) BQException(
                    code = 999,
                    message = "数据返回为空，数据解析失败"
            ) else BQException()
            // Reached only when genericRequest produced a non-null model, since null was turned
            // into an exception above.
            return responseModel
        }
    

        /**
         * Pages through saved addresses; the request model is sent as query parameters, a null
         * payload is an error, and spaces are removed from each address before returning.
         */
        @NativeCoroutines
        suspend fun requestExpressAddressList(pageRequest: PageListRequestModel): ListModel<ExpressAddressModel> {
            val apiPath = MailingReceiptApi.ExpressAddressPaging.value
            val data1 = try {
                val client = BQNetworkManager.createClient()
                val response = client.use { c ->
                    c.get {
                        url(apiPath)
                        // Every non-null field of the request becomes a query parameter
                        val json = JsonHolder.json.encodeToString<PageListRequestModel>(pageRequest)
                        // The encoded request is parsed back into a JSON object so its fields can
                        // be walked by name.
                        val jsonObject = JsonHolder.json.parseToJsonElement(json).jsonObject
                        jsonObject.forEach {
                            // Null fields are skipped, so they are absent from the query instead
                            // of sent as the text null.
                            if (it.value !is JsonNull) {
                                // String primitives are sent by content, so "ab" goes out as ab
                                // rather than with quotes; numbers and booleans use toString, so 1
                                // becomes "1", and a nested object would go out as its JSON text.
                                parameter(
                                    it.key,
                                    if (it.value is JsonPrimitive && (it.value as JsonPrimitive).isString) (it.value as JsonPrimitive).content else it.value.toString()
                                )
                            }
                        }
                    }
                }
                // The let chain decodes the envelope and yields the data on code 200, otherwise
                // throws with the serialized page request in the body slot.
                response.let { responseData ->
                    responseData.body<BQResponse<ListModel<ExpressAddressModel>>>().let { response ->
                        if (response.code == 200) {
                            response.data
                        } else {
                            throw BQException(response.code, msgMapping(response), RequestInfo(apiPath, try {
                                JsonHolder.json.encodeToString(PageListRequestModel.serializer().nullable,pageRequest)
                            } catch (e:Exception){
                                ""
                            },
                                with(CommonUtils){
                                    msgMapping(response)
                                }
                            ))
                        }
                    }
                }
            } catch (e: BQException) {
                // Rethrows the envelope error so it keeps its server code.
                throw e
            } catch (e: Exception) {
                val bqException = BQException(999, e.message, RequestInfo(apiPath,
                    try {
                        JsonHolder.json.encodeToString(PageListRequestModel.serializer().nullable,pageRequest)
                    } catch (e:Exception){
                        ""
                    },e.message?:""))
                throw bqException
            }
            // After this throw, data1 is known to be non-null for the lines below.
            data1 ?: throw if (SessionManager.environment == Environment.DEV) BQException(999,"数据返回为空，数据解析失败") else BQException()
            // Every space is removed from each address, so "Road 1 No 2" becomes "Road1No2"; the
            // models in the returned list are changed in place, and a null list is left alone.
            data1.list?.forEach{ model->
                model.address = model.address?.replace(" ", "")
            }
            return data1
        }

        /**
         * Reads one express route by id with a GET and no body; a null payload on success is an
         * error.
         */
        @NativeCoroutines
        suspend fun requestExpressDetail(expressId: String): ExpressDetailModel {
            val apiPath = MailingReceiptApi.ExpressRouteJoint.value + expressId
            val data1 = try {
                val client = BQNetworkManager.createClient()
                val response = client.use { c ->
                    c.get {
                        url(apiPath)
                    }
                }
                response.let { responseData ->
                    responseData.body<BQResponse<ExpressDetailModel>>().let { response ->
                        if (response.code == 200) {
                            response.data
                        } else {
                            throw BQException(response.code, msgMapping(response), RequestInfo(apiPath, try {
                                // With no request body, the report holds the JSON of a null
                                // EmptyRequestModel, or an empty string if that fails.
                                JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable,null)
                            } catch (e:Exception){
                                ""
                            },
                                with(CommonUtils){
                                    msgMapping(response)
                                }
                            ))
                        }
                    }
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val bqException = BQException(999, e.message, RequestInfo(apiPath,
                    try {
                        JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable,null)
                    } catch (e:Exception){
                        ""
                    },e.message?:""))
                throw bqException
            }
            // Outside DEV the exception's RequestInfo holds the base route path with the express
            // id in its body slot, so the failing id can still be reported.
            return data1 ?: throw if (SessionManager.environment == Environment.DEV) BQException(999,"数据返回为空，数据解析失败") else  BQException(realError = RequestInfo(MailingReceiptApi.ExpressRouteJoint.value, expressId, ""))
        }
    

        /***
         * 查询快递信息列表
         */
        @NativeCoroutines
        suspend fun requestExpressPaging(request: ExpressPageRequest): ListModel<ExpressModel> {
            // Pages through express records, flattening the request into query parameters the same
            // way as the address list.
            val url = MailingReceiptApi.ExpressPaging.value
            val data: ListModel<ExpressModel>? = try {
                // The client is closed once the response has been received
                val response = BQNetworkManager.createClient().use { client ->
                    client.get(url) {
                        // Flatten the request's JSON fields into query parameters, skipping nulls
                        val requestJson = JsonHolder.json.encodeToString(request)
                        // Walks each field of the encoded request; nulls are skipped and string
                        // values are sent without quotes.
                        for ((key, value) in JsonHolder.json.parseToJsonElement(requestJson).jsonObject) {
                            if (value !is JsonNull) {
                                parameter(key, if (value is JsonPrimitive && value.isString) value.content else value.toString())
                            }
                        }
                    }
                }
                // The envelope is decoded from the response returned by the use block.
                val result: BQResponse<ListModel<ExpressModel>> = response.body()
                if (result.code == 200){
                    result.data
                } else {
                    // The request is serialized for the report only when the server returned an
                    // error code.
                    val requestData = try {
                        JsonHolder.json.encodeToString<ExpressPageRequest?>(request)
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(
                        result.code,
                        msgMapping(result),
                        RequestInfo(
                            url,
                            requestData,
                            msgMapping(result)
                        )
                    )
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val responseInfo = e.message ?: ""
                val requestData = try {
                    JsonHolder.json.encodeToString<ExpressPageRequest?>(request)
                } catch (e: Exception) {
                    ""
                }
                throw BQException(
                    999,
                    message,
                    RequestInfo(
                        url,
                        requestData,
                        responseInfo
                    )
                )
            }
            // A 200 response with null data is an error: outside DEV the exception carries the
            // serialized request, in DEV code 999 and a fixed message.
            if (data == null){
                if (SessionManager.environment != Environment.DEV) {
                    val requestData = try {
                        JsonHolder.json.encodeToString(request)
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(
                        realError = RequestInfo(
                            MailingReceiptApi.ExpressPaging.value,
                            requestData,
                            ""
                        )
                    )
                } else {
                    throw BQException(
                        999,
                        "数据返回为空，数据解析失败"
                    )
                }
            }
            // Spaces are stripped from each recipient address in place, as with the saved address
            // list.
            data.list?.forEach { expressModel ->
                expressModel.recipientAddress = expressModel.recipientAddress?.replace(" ","")
            }
            return data
        }


        /**
         * 基础运费计价快递运费计算
         */
        @NativeCoroutines
        suspend fun requestExpressPrice(
            /**
             * 发送地区 xx市 或者 xx市xx区
             */
            senderAreaName:String,
            /**
             * 接收地区 xx市 或者 xx市xx区
             */
            receiverAreaName:String
        ): Double?{
            // Both area names are URL-encoded as query components, so names with non-ASCII
            // characters or spaces can be placed safely in the query string.
            val url = MailingReceiptApi.ExpressPrice.value + "?startCity=" + senderAreaName.encodeURLQueryComponent() + "&endCity=" + receiverAreaName.encodeURLQueryComponent()
            try {
                // The client is closed once the response has been received
                val response = BQNetworkManager.createClient().use { client ->
                    client.get(url)
                }
                val result: BQResponse<Double> = response.body()
                if (result.code == 200){
                    // The price is returned as sent, so a 200 response with null data yields null.
                    return result.data
                } else {
                    val requestData = try {
                        JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(
                        result.code,
                        msgMapping(result),
                        RequestInfo(
                            url,
                            requestData,
                            msgMapping(result)
                        )
                    )
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val responseInfo = e.message ?: ""
                val requestData = try {
                    // No body is sent, so the report holds the JSON of a null EmptyRequestModel,
                    // or empty on failure.
                    JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                    ""
                }
                throw BQException(
                    999,
                    message,
                    RequestInfo(
                        url,
                        requestData,
                        responseInfo
                    )
                )
            }
        }
    

        @NativeCoroutines
        suspend fun requestExpressRate(): ExpressRateModel {

            // 请求地址
            val url = MailingReceiptApi.ExpressRate.value

            // The try yields the rate on code 200; both the server error and any other exception
            // are thrown from inside it.
            val data = try {
                // 创建请求
                val httpClient = BQNetworkManager.createClient()
                // 返回 Http 响应（请求完成后关闭连接，再读取响应体）
                val response = httpClient.use { it.get(url) }.body<BQResponse<ExpressRateModel>>()
                val code = response.code
                if (code != 200) {
                    // 与服务端协商的错误
                    val msg = msgMapping(response)
                    val infoMsg = msgMapping(response)
                    val requestData = try {
                        JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                        ""
                    }
                    val requestInfo = RequestInfo(url, requestData, infoMsg)
                    throw BQException(code, msg, requestInfo)
                }
                // 与服务端协商的成功
                response.data
            } catch (e: BQException) {
                // 这里捕获到的应该都是上面抛出的异常，所以继续抛到外层
                throw e
            } catch (e: Exception) {
                // 其他异常，规定为网络错误
                val msg = e.message ?: ""
                val requestData = try {
                    JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                    ""
                }
                val requestInfo = RequestInfo(url, requestData, msg)
                throw BQException(999, e.message, requestInfo)
            }

            if (data == null) {
                // 与服务端协商的成功，但是没有数据也算错误
                throw if (SessionManager.environment == Environment.DEV) {
                    BQException(999, "数据返回为空，数据解析失败")
                } else {
                    // Outside DEV only the rate path is reported, with empty body and detail.
                    BQException(realError = RequestInfo(MailingReceiptApi.ExpressRate.value, "", ""))
                }
            }
            return data

        }

        /**
         * Reverse geocoding against MapAddress, returning MyAddressModel; a 200 response with null
         * data returns null.
         */
        @NativeCoroutines
        suspend fun requestMyAddress(latitude: String, longitude: String): MyAddressModel? {

            // 请求参数
            val requestPars = MyAddressRequestModel(
                latitude = latitude,
                longitude = longitude
            )

            // 请求地址
            val url = MailingReceiptApi.MapAddress.value

            try {
                // 创建请求
                val httpClient = BQNetworkManager.createClient()
                // 返回 Http 响应，读取响应体后关闭连接
                val response = httpClient.use {
                    it.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(requestPars)
                    }.body<BQResponse<MyAddressModel>>()
                }
                val code = response.code
                // Only code 200 returns; any other code is reported with the serialized
                // coordinates.
                if (code == 200) {
                    return response.data
                } else {
                    // 与服务端协商的错误
                    val msg = msgMapping(response)
                    val infoMsg = msgMapping(response)
                    val requestData = try {
                        JsonHolder.json.encodeToString<MyAddressRequestModel?>(requestPars)
                    } catch (e: Exception) {
                        ""
                    }
                    val requestInfo = RequestInfo(url, requestData, infoMsg)
                    throw BQException(code, msg, requestInfo)
                }
            } catch (e: BQException) {
                // 这里捕获到的应该都是上面抛出的异常，所以继续抛到外层
                throw e
            } catch (e: Exception) {
                // 其他异常，规定为网络错误
                val msg = e.message ?: ""
                val requestData = try {
                    JsonHolder.json.encodeToString<MyAddressRequestModel?>(requestPars)
                } catch (e: Exception) {
                    ""
                }
                val requestInfo = RequestInfo(url, requestData, msg)
                throw BQException(999, e.message, requestInfo)
            }

        }

    

        /**
         * Validates the whole sender and recipient block before sending; the first missing field
         * throws code 9999 and no request is made.
         */
        @NativeCoroutines
        suspend fun requestSendExpress(request: SendExpressRequestModel): Unit {
                        if (request.senderName.isNullOrEmpty()) {
                throw BQException(9999, "请输入寄件人姓名")
            }
            if (request.senderPhone.isNullOrEmpty()) {
                throw BQException(9999, "请输入寄件人电话")
            }

            // The sender region is required as a whole: a missing province, city or district gives
            // the same message.
            if (request.senderProvince.isNullOrEmpty() ||
                request.senderCity.isNullOrEmpty() ||
                request.senderDistrict.isNullOrEmpty()
            ) {
                throw BQException(9999, "请选择寄件人地址")
            }
            if (request.senderAddress.isNullOrEmpty()) {
                throw BQException(9999, "请输入寄件人详细地址信息")
            }

            if (request.recipientName.isNullOrEmpty()) {
                throw BQException(9999, "请输入收件人姓名")
            }
            if (request.recipientPhone.isNullOrEmpty()) {
                throw BQException(9999, "请输入收件人电话")
            }
            // Same rule for the recipient region: all three fields must be non-empty.
            if (request.recipientProvince.isNullOrEmpty() ||
                request.recipientCity.isNullOrEmpty() ||
                request.recipientDistrict.isNullOrEmpty()
            ) {
                throw BQException(9999, "请选择收件人地址")
            }
            if (request.recipientAddress.isNullOrEmpty()) {
                throw BQException(9999, "请输入收件人详细地址信息")
            }
            // A null, empty or exactly "0" package count is rejected; any other string, such as
            // "2", passes this check.
            if (request.packageCount.isNullOrEmpty() || request.packageCount == "0") {
                throw BQException(9999, "请输入件数")
            }
            val url = MailingReceiptApi.Express.value
            try {
                val client = BQNetworkManager.createClient()
                val bqResponse = client.use {
                    // The outer client reference is used inside use; it is the same instance that
                    // use closes after the envelope is decoded.
                    val response: io.ktor.client.statement.HttpResponse = client.request(url) {
                        contentType(ContentType.Application.Json)
                        setBody(request)
                        method = HttpMethod.Post
                    }
                    response.call.body<BQResponse<String>>()
                }
                val code = bqResponse.code
                // The payload is read but ignored; success only means code 200.
                if (code != null && code == 200) {
                                    val respMsg = bqResponse.data
                    return Unit
                } else {
                    val errorMsg = bqResponse.msgMapping()
                    val infoMsg = bqResponse.msgMapping()
                    // Serialized request body for error reporting; stays empty if serialization fails
                    var requestBody = ""
                    try {
                        // The report body is the request itself if it is a String, otherwise its
                        // JSON; an encoding failure leaves it empty.
                        val requestValue: Any? = request
                        requestBody = if (requestValue is String) {
                            requestValue
                        } else {
                            JsonHolder.json.encodeToString<SendExpressRequestModel?>(request)
                        }
                    } catch (e: Exception) {
                    }
                    throw BQException(code, errorMsg, RequestInfo(url, requestBody, infoMsg))
                }
            } catch (e: BQException) {
                            throw e
            } catch (e: Exception) {
                val msg = e.message
                val infoMsg = e.message.orEmpty()
                // Serialized request body for error reporting; stays empty if serialization fails
                var requestBody = ""
                try {
                    val requestValue: Any? = request
                    requestBody = if (requestValue is String) {
                        requestValue
                    } else {
                        JsonHolder.json.encodeToString<SendExpressRequestModel?>(request)
                    }
                } catch (e2: Exception) {
                }
                // Any non-BQException failure, including a failed body decode, is reported with
                // code 999 and the serialized request.
                throw BQException(999, msg, RequestInfo(url, requestBody, infoMsg))
            }

        }
    

        /**
         * Requests a paged list of waybill express records. The request model's fields are sent
         * as query parameters; every failure is reported as a [BQException].
         */
        @NativeCoroutines
        suspend fun requestWaybillExpressPaging(
            requestModel: WaybillExpressPagingRequestModel
        ): ListModel<WaybillListModel> {
            // Fetches waybill express records, flattening the request into query parameters, with
            // a null payload on success treated as an error.
            val api = MailingReceiptApi.WaybillExpressAblePaging.value
            // Shared by every error path; it is filled only while an error report is being built
            // and stays empty if encoding fails.
            var requestParams = ""
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.get(api) {
                        val jsonObject =
                            JsonHolder.json.parseToJsonElement(
                                JsonHolder.json.encodeToString(
                                    requestModel
                                )
                            ).jsonObject
                        // Returning from the lambda skips null fields, so they never reach the
                        // query.
                        jsonObject.forEach { (s, jsonElement) ->
                            if (jsonElement is JsonNull) return@forEach
                            parameter(
                                s, if (jsonElement is JsonPrimitive && jsonElement.isString) {
                                    jsonElement.content
                                } else {
                                    jsonElement.toString()
                                }
                            )
                        }
                    }
                }.body<BQResponse<ListModel<WaybillListModel>>>()
                if (response.code == 200) {
                    // On code 200 with null data, outside DEV the exception carries the serialized
                    // request, and in DEV code 999 with a fixed message; both are thrown inside
                    // the try and pass through the BQException catch unchanged.
                    return response.data ?: run {
                        if (SessionManager.environment != Environment.DEV) {
                            try {
                                requestParams = JsonHolder.json.encodeToString(requestModel)
                            } catch (e: Exception) {
                                // params stay empty when the request can't be serialized
                            }
                            throw BQException(
                                realError = RequestInfo(
                                    MailingReceiptApi.WaybillExpressAblePaging.value,
                                    requestParams,
                                    ""
                                )
                            )
                        }
                        throw BQException(999, "数据返回为空，数据解析失败")
                    }
                }
                // Reached only for a non-200 code; the mapped message is both the exception
                // message and the RequestInfo detail.
                val msg = msgMapping(response)
                val requestMsg = msgMapping(response)
                try {
                    requestParams =
                        JsonHolder.json.encodeToString<WaybillExpressPagingRequestModel?>(requestModel)
                } catch (e: Exception) {
                    // params stay empty when the request can't be serialized
                }
                throw BQException(
                    response.code,
                    msg,
                    RequestInfo(
                        api,
                        requestParams,
                        requestMsg
                    )
                )
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                // The request is serialized again for the report, since the earlier assignments
                // only happen on the server error paths.
                try {
                    requestParams =
                        JsonHolder.json.encodeToString<WaybillExpressPagingRequestModel?>(requestModel)
                } catch (ignored: Exception) {
                    // params stay empty when the request can't be serialized
                }
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        api,
                        requestParams,
                        e.message ?: ""
                    )
                )
            }
        }
    }
}


