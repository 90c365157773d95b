/*
 * Wraps the order, driver, captain, vehicle, QR code and bidding endpoints as suspend functions
 * that return a decoded payload or throw BQException. Most of them open a client from
 * BQNetworkManager.createClient() inside use, send either a GET with query parameters or a POST or
 * PUT with a JSON body to a path from OrderApi, and decode a BQResponse envelope in which only
 * code 200 counts as success. A non-200 code becomes a BQException with that code, the mapped
 * message and a RequestInfo holding the URL, the request text and the message. Any other exception
 * becomes code 999, and a BQException is rethrown unchanged.
 */
package com.renvenia.commonLibrary.order

import com.renvenia.common.Environment
import com.renvenia.commonLibrary.driverManager.DriverManagerModel
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.ResponseMessageMapper
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.encodeURLQueryComponent
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import app.platform.SessionManager
import app.network2.JsonHolder
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.networkManager.msgMapping
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import kotlinx.serialization.builtins.nullable
import com.renvenia.commonLibrary.captain.BundlingCaptainModel
import com.renvenia.commonLibrary.car.CarVehicleModel
import io.ktor.client.request.put
import io.ktor.client.request.request
import kotlinx.serialization.json.jsonPrimitive
import com.renvenia.common.UserIdentifier
import com.renvenia.networkManager.EmptyModel
import com.renvenia.commonLibrary.car.TrailerRelationModel


/**
 * Has no instance state. Its functions sit in the companion object, so callers invoke
 * OrderRequests.requestX without creating an instance. Each function that calls createClient
 * builds a fresh client for that call, so no client is reused between requests.
 */
class OrderRequests {
    /**
     * Apart from the global BQNetworkManager, JsonHolder and SessionManager, the functions here
     * share only the private buildRequestInfo helper. Only requestOrderGeneralReceiving and
     * requestOrderHallList use it, so changing one request function does not change any other.
     */
    companion object {
        /**
         * 获取司机列表以及车辆信息
         * @param searchDriverRequestModel 请求参数包含搜索关键字、手机号、订单类型
         */
        /** 启用(1)或暂停订单二维码 */
        @NativeCoroutines
        suspend fun requestUpdateOrderQrcodeStatus(orderId: String, status: Int) {
            // Hands the whole exchange to BQNetworkManager.genericRequest with EmptyModel as the
            // expected payload. orderId and status are packed into
            // UpdateOrderQrcodeStatusRequestModel and sent as a POST body. Whatever genericRequest
            // returns is dropped, so the function completes with Unit, and error handling happens
            // inside genericRequest rather than here.
            BQNetworkManager.genericRequest<EmptyModel, UpdateOrderQrcodeStatusRequestModel>(
                OrderApi.OrderQrcodeStatus.value, HttpMethod.Post, UpdateOrderQrcodeStatusRequestModel(orderId, status)
            )
        }

        /** 订单下已接的运单，分页 */
        @NativeCoroutines
        suspend fun requestTransportOrderPaging(model: TransportOrderPagingRequestModel): ListModel<TransportOrderPagingModel>? =
            BQNetworkManager.genericRequest(OrderApi.TransportOrderPaging.value, HttpMethod.Post, model)

        /**
         * Fetches the agent's driver list, with vehicle data, in one GET whose query string is
         * built by hand. The result is the decoded list when code is 200 and data is present.
         * Otherwise a BQException is thrown: the server code for a non-200 reply, code 999 for
         * transport or decoding failures, and the DEV or default exception when the list is null.
         */
        @NativeCoroutines
        suspend fun requestAgentAllDriverList(searchDriverRequestModel: AgentSearchDriverRequestModel): List<DriverManagerModel> {
            BQNetworkManager.apply {
                // Only keyword passes through encodeURLQueryComponent, so spaces and reserved
                // characters in it are percent-encoded. For example, keyword "a b", phone "138"
                // and orderType 1 give the DriverList path followed by
                // ?keyword=a%20b&phone=138&orderType=1. This same string is the URL in every
                // RequestInfo below.
                val allDriverListUrl = "${OrderApi.DriverList.value}?keyword=${searchDriverRequestModel.keyword.encodeURLQueryComponent()}&phone=${searchDriverRequestModel.phone}&orderType=${searchDriverRequestModel.orderType}"
                // The outer try covers sending the GET and decoding the envelope, so a network
                // error or malformed JSON ends up in its catch arms.
                try {
                    // The client is closed before the body is read
                    val responseInfo = createClient().use { client ->
                        client.get(allDriverListUrl)
                    }.body<BQResponse<List<DriverManagerModel>>>()
                    // The inner try covers only the code check and the payload extraction, so its
                    // catch arms handle exceptions raised while building the error, such as one
                    // from msgMapping.
                    try {
                        // Any code other than 200 is an error even when data is present. The
                        // exception carries the server's own code, so callers can react to
                        // specific codes.
                        if (responseInfo.code != 200) throw BQException(
                            responseInfo.code,
                            ResponseMessageMapper.msgMapping(responseInfo),
                            RequestInfo(
                                allDriverListUrl,
                                try {
                                    // The parameter field of RequestInfo is the JSON of a null
                                    // value, the text null, not the search model. The search
                                    // values appear only in the URL field. The surrounding try
                                    // falls back to an empty string if encoding throws.
                                    JsonHolder.json.encodeToString<AgentSearchDriverRequestModel?>(null)
                                } catch (e: Exception) {
                                    ""
                                },
                                ResponseMessageMapper.msgMapping(responseInfo)
                            )
                        )
                        // A 200 reply with a null data field is still a failure. In the DEV
                        // environment the caller gets code 999 with a readable message; in other
                        // environments it gets a BQException built with its default arguments.
                        return responseInfo.data ?: throw if (SessionManager.environment == Environment.DEV) BQException(
                            code = 999, message = "数据返回为空，数据解析失败"
                        ) else BQException()
                    } catch (e: BQException) {
                        // Rethrowing here stops a BQException from the code check or the null-data
                        // branch from being rewrapped as 999, either by the next arm or by the
                        // outer try.
                        throw e
                    } catch (e: Exception) {
                        // Reached only by failures other than BQException inside the inner block.
                        // The original message is used both as the exception message and as the
                        // RequestInfo detail, with an empty string when the message is null.
                        throw BQException(
                            999,
                            e.message,
                            RequestInfo(
                                allDriverListUrl,
                                try {
                                    JsonHolder.json.encodeToString<AgentSearchDriverRequestModel?>(null)
                                } catch (e: Exception) {
                                    ""
                                },
                                e.message ?: ""
                            )
                        )
                    }
                } catch (e: BQException) {
                    // A BQException leaving the inner block passes through unchanged, so the
                    // server code from the 200 check reaches the caller.
                    throw e
                } catch (e: Exception) {
                    // Wraps anything else from sending the request or decoding the body, such as a
                    // network or serialization error, as code 999. It uses the same URL and
                    // null-parameter text as the error paths above.
                    throw BQException(
                        999,
                        e.message,
                        RequestInfo(
                            allDriverListUrl,
                            try {
                                JsonHolder.json.encodeToString<AgentSearchDriverRequestModel?>(null)
                            } catch (e: Exception) {
                                ""
                            },
                            e.message ?: ""
                        )
                    )
                }
            }
        }

        /**
         * 检测司机车辆能源类型
         *
         * @param driverId 司机id
         * @param orderId 订单id
         * @return 接口返回值为1时为true
         */
        @NativeCoroutines
        suspend fun requestAgentCheckDriverVehicleEnergyType(
            driverId: String,
            orderId: String
        ): Boolean {
            // Asks the server whether the driver's vehicle energy type fits the order and turns
            // the integer reply into a Boolean. Errors are handled as in the agent driver list
            // request, except that a null payload is not an error here.
            BQNetworkManager.apply {
                // Both ids go into the query exactly as given. For example, driverId "d1" and
                // orderId "o9" give the AgentCheckDriverVehicleEnergyType path followed by
                // ?driverId=d1&orderId=o9.
                val checkUrl =
                    "${OrderApi.AgentCheckDriverVehicleEnergyType.value}?driverId=${driverId}&orderId=${orderId}"
                // Catches transport and decoding failures of the GET and of the BQResponse<Int>
                // body, and reports them as code 999 with checkUrl.
                try {
                    // The client is closed before the body is read
                    val responseInfo = createClient().use { client ->
                        client.get(checkUrl)
                    }.body<BQResponse<Int>>()
                    try {
                        // A non-200 code raises a BQException whose message and RequestInfo detail
                        // are the same mapped text.
                        if (responseInfo.code != 200) throw BQException(
                            responseInfo.code,
                            ResponseMessageMapper.msgMapping(responseInfo),
                            RequestInfo(
                                checkUrl,
                                try {
                                    // The request has no body, so the parameter text is the JSON
                                    // of a null EmptyRequestModel, or an empty string if encoding
                                    // throws.
                                    JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                                } catch (e: Exception) {
                                    ""
                                },
                                ResponseMessageMapper.msgMapping(responseInfo)
                            )
                        )
                        // Only the exact value 1 counts as true. Data 1 gives true, while 0, 2 or
                        // a missing data field all give false, so a null payload returns false
                        // instead of throwing.
                        return responseInfo.data == 1
                    } catch (e: BQException) {
                        // Keeps the server's code from being replaced by 999 in the arm below.
                        throw e
                    } catch (e: Exception) {
                        throw BQException(
                            999,
                            e.message,
                            RequestInfo(
                                checkUrl,
                                try {
                                    JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                                } catch (e: Exception) {
                                    ""
                                },
                                e.message ?: ""
                            )
                        )
                    }
                } catch (e: BQException) {
                    // Passes the BQException from the inner block through untouched.
                    throw e
                } catch (e: Exception) {
                    throw BQException(
                        999,
                        e.message,
                        RequestInfo(
                            checkUrl,
                            try {
                                JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                            } catch (e: Exception) {
                                ""
                            },
                            e.message ?: ""
                        )
                    )
                }
            }
        }
    

        /**
         * Loads a page of the agent's own orders by GET, sending the request model as query
         * parameters. It returns the decoded ListModel on code 200 with data and throws
         * BQException otherwise. A single catch handles every failure and uses a when to choose
         * between rethrowing and wrapping.
         */
        @NativeCoroutines
        suspend fun requestAgentMyOrderList(request:AgentOrderListRequestModel): ListModel<AgentOrderListModel> {
            // The path has no query string because the parameters are added through the request
            // builder. This bare path is the URL in every RequestInfo here.
            val path = OrderApi.MyAgentOrderPaging.value
            // Written only in the catch block, so it stays empty on the success path and also when
            // encoding the request fails.
            var requestBodyContent = ""
            try {
                // The client is created before use so that use closes it after the GET, whether
                // the request succeeds or throws.
                val httpClient = BQNetworkManager.createClient()
                val httpResponse: HttpResponse = httpClient.use { client ->
                    client.get {
                        url(path)
                        // Every non-null field of the request becomes a query parameter
                        request?.let {
                            // The model is encoded to JSON and parsed back into a JsonObject, so
                            // each top-level field can become one query parameter without naming
                            // the fields.
                            val jsonElement = JsonHolder.json.parseToJsonElement(JsonHolder.json.encodeToString(request))
                            val jsonObject = jsonElement.jsonObject.entries
                            jsonObject.forEach { (key, value) ->
                                if (value !is JsonNull) {
                                    // A string primitive contributes its unquoted content; every
                                    // other value contributes its JSON text. For example, a model
                                    // encoding to {"keyword":"ab","pageNum":1,"ids":[1,2]} yields
                                    // keyword=ab, pageNum=1 and ids=[1,2]. Fields encoded as null
                                    // are skipped.
                                    parameter(key, if (value is JsonPrimitive && value.isString) value.content else value.toString())
                                }
                            }
                        }
                    }
                }

                // The envelope is decoded from the response's call after use has closed the
                // client.
                val bqHttpResponse = httpResponse.call.body<BQResponse<ListModel<AgentOrderListModel>>>()
                if (bqHttpResponse.code == 200) {
                    // A 200 reply without data is turned into an exception. Because it is a
                    // BQException, the catch block below rethrows it as is.
                    val requestData = bqHttpResponse.data ?: throw 	if(SessionManager.environment == Environment.DEV) BQException(code = 999, message = "数据返回为空，数据解析失败") else BQException()
                    return requestData
                } else {
                    // A non-200 reply produces a BQException here. The catch below receives it as
                    // well and rethrows it unchanged.
                    throw BQException(
                        bqHttpResponse.code,
                        msgMapping(bqHttpResponse),
                        RequestInfo(
                            path,
                            try {
                                JsonHolder.json.encodeToString<AgentOrderListRequestModel?>(request)
                            } catch (_: Exception) {
                                ""
                            },
                            msgMapping(bqHttpResponse)
                        )
                    )
                }
            } catch (e: Exception) {
                // This block runs for every failure, including the BQException thrown above, so
                // the request is encoded even when the text is not used.
                val message = e.message ?: ""
                try {
                    // An encoding failure is swallowed, which leaves requestBodyContent empty in
                    // the wrapped exception.
                    requestBodyContent = JsonHolder.json.encodeToString<AgentOrderListRequestModel?>(request)
                }catch (_:Exception){

                }
                // A BQException keeps its own code and RequestInfo. Any other exception becomes
                // code 999 with the path, the encoded request and the original message.
                when (e) {
                    is BQException -> throw e
                    else -> throw BQException(999, e.message, RequestInfo(path, requestBodyContent, message))
                }
            }

        }
      
     
        /**
         * Asks the server to calculate an agent order from its id and the transport advance cost,
         * posted as a JSON body, and returns the decoded calculation model. Failures follow the
         * single-catch pattern of requestAgentMyOrderList.
         */
        @NativeCoroutines
        suspend fun requestAgentOrderCalculation(orderId: String,transportAdvanceCost:String): AgentOrderCalculationModel {
            val path = OrderApi.OrderCalculation.value
            // Built once, so the same object is both sent and encoded into any error report.
            val requestBody = AgentOrderCalculationRequestModel(orderId,transportAdvanceCost)
            // Written only in the catch block. It stays empty on success and when the model cannot
            // be encoded.
            var requestBodyContent = ""
            try {
                // use closes this client after the block, including when the POST throws.
                val httpClient = BQNetworkManager.createClient()
                // The response body is read before the client is closed
                val bqHttpResponse = httpClient.use { client ->
                    val httpResponse: HttpResponse = client.post {
                        url(path)
                        // Marks the body passed to setBody as JSON.
                        contentType(ContentType.Application.Json)
                        setBody(requestBody)
                    }
                    httpResponse.call.body<BQResponse<AgentOrderCalculationModel>>()
                }

                if (bqHttpResponse.code == 200) {
                    // A null data field on a 200 reply fails with code 999 and a readable message
                    // in DEV, and with the default BQException elsewhere.
                    val requestData = bqHttpResponse.data ?: throw 	if(SessionManager.environment == Environment.DEV) BQException(code = 999, message = "数据返回为空，数据解析失败") else BQException()
                    return requestData
                } else {
                    // The error carries the server code and the calculation request encoded as
                    // JSON.
                    throw BQException(
                        bqHttpResponse.code,
                        msgMapping(bqHttpResponse),
                        RequestInfo(
                            path,
                            try {
                                JsonHolder.json.encodeToString<AgentOrderCalculationRequestModel?>(requestBody)
                            } catch (_: Exception) {
                                ""
                            },
                            msgMapping(bqHttpResponse)
                        )
                    )
                }
            } catch (e: Exception) {
                // Runs for a BQException as well; the when below decides what to rethrow.
                val message = e.message ?: ""
                try {
                    requestBodyContent = JsonHolder.json.encodeToString<AgentOrderCalculationRequestModel?>(requestBody)
                }catch (_:Exception){

                }
                // Server errors and the null-data error pass through; everything else becomes code
                // 999.
                when (e) {
                    is BQException -> throw e
                    else -> throw BQException(999, e.message, RequestInfo(path, requestBodyContent, message))
                }
            }
        }
    

        /**
         * Loads a page of the agent order hall. It uses the same request model and parameter
         * flattening as requestAgentMyOrderList, but builds the call with HttpRequestBuilder and
         * HttpStatement instead of the get shortcut.
         */
        @NativeCoroutines
        suspend fun requestAgentOrderHallList(parameter: AgentOrderListRequestModel): ListModel<AgentOrderListModel>{
            val manager = BQNetworkManager
            val url = OrderApi.AgentOrderHallPaging.value
            // Declared without a value and assigned inside the try. Both catch arms throw, so the
            // compiler accepts the read after the try.
            val data: ListModel<AgentOrderListModel>?
            try {
                val response = manager.createClient().use { client ->
                    val builder = HttpRequestBuilder()
                    builder.url(url)
                    // Every non-null field of the request model is sent as a query parameter
                    val encoded = JsonHolder.json.encodeToString(AgentOrderListRequestModel.serializer(), parameter)
                    for ((key, value) in JsonHolder.json.parseToJsonElement(encoded).jsonObject) {
                        if (value !is JsonNull) {
                            // Strings go as unquoted content; numbers, booleans, arrays and
                            // objects go as their JSON text.
                            builder.parameter(key, if (value is JsonPrimitive && value.isString) value.content else value.toString())
                        }
                    }
                    // The method is set on the builder before execution. Parameters and method may
                    // be set in any order up to execute.
                    builder.method = HttpMethod.Get
                    // execute sends the request and returns the response. use then closes the
                    // client, and the body is decoded afterwards.
                    HttpStatement(builder, client).execute()
                }
                val bqResponse: BQResponse<ListModel<AgentOrderListModel>> = response.body()
                if (bqResponse.code != 200) {
                    val code = bqResponse.code
                    val message = bqResponse.msgMapping()
                    // Message and detail are both the mapped server text, so RequestInfo repeats
                    // the message the user sees.
                    val detail = bqResponse.msgMapping()
                    val paramJson = try {
                        // The nullable serializer lets this call encode a null model as well. Any
                        // encoding failure leaves an empty string.
                        JsonHolder.json.encodeToString(AgentOrderListRequestModel.serializer().nullable, parameter)
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(code, message, RequestInfo(url, paramJson, detail))
                }
                // The payload may still be null here. It is checked after the try, where a null
                // leads to the DEV or default BQException.
                data = bqResponse.data
            }catch (e: BQException){
               throw e
            }catch (e: Exception){
                val message = e.message
                val detail = e.message ?: ""
                val paramJson = try {
                    JsonHolder.json.encodeToString(AgentOrderListRequestModel.serializer().nullable, parameter)
                } catch (e2: Exception) {
                    ""
                }
                val requestInfo = RequestInfo(url, paramJson, detail)
                throw BQException(999, message, requestInfo)
            }
            // Sits outside the try, so this exception reaches the caller without passing through
            // the catch arms.
            return data ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(999, "数据返回为空，数据解析失败")
            } else {
                BQException()
            }
        }

    

        /**
         * Loads agent orders from either the general paging endpoint or the QR code paging
         * endpoint, chosen by userDefinedQrcodeId. In both cases the whole request model is sent
         * as query parameters.
         */
        @NativeCoroutines
        suspend fun requestAgentOrderList(request: AgentOrderListRequestModel): ListModel<AgentOrderListModel> {
            // A null or empty userDefinedQrcodeId selects AgentOrderPaging, and any other value,
            // such as "q1", selects OrderQrcodePaging. The chosen path is also the URL recorded in
            // error reports.
            val api = if (request.userDefinedQrcodeId.isNullOrEmpty()) {
                OrderApi.AgentOrderPaging.value
            } else {
                OrderApi.OrderQrcodePaging.value
            }
            try {
                // use closes the client after the GET; the body is decoded from the returned
                // response afterwards.
                val response = BQNetworkManager.createClient().use {
                    it.get(api) {
                        // Every non-null field of the request is sent as a query parameter
                        val fields = JsonHolder.json.parseToJsonElement(JsonHolder.json.encodeToString(request)).jsonObject
                        // Each non-null field becomes one parameter, so a present QR code id is
                        // also sent as a parameter to the QR code endpoint.
                        fields.forEach { (key, value) ->
                            if (value !is JsonNull) {
                                parameter(key, if (value is JsonPrimitive && value.isString) value.content else value.toString())
                            }
                        }
                    }
                }

                val tempResultPeopleData = response.body<BQResponse<ListModel<AgentOrderListModel>>>()

                if (tempResultPeopleData.code != 200) {
                    val code = tempResultPeopleData.code
                    // Message and detail are the same mapped text.
                    val message = ResponseMessageMapper.msgMapping(tempResultPeopleData)
                    val detail = ResponseMessageMapper.msgMapping(tempResultPeopleData)
                    val requestBody = try {
                        JsonHolder.json.encodeToString<AgentOrderListRequestModel?>(request)
                    } catch (encodeError: Exception) {
                        ""
                    }
                    throw BQException(code, message, RequestInfo(api, requestBody, detail))
                }
                // A 200 reply without data throws inside the try, and the next catch arm passes it
                // on unchanged.
                return  tempResultPeopleData.data ?: if (SessionManager.environment == Environment.DEV) {
                    throw BQException(999, "数据返回为空，数据解析失败")
                } else {
                    throw BQException()
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                // Failures other than BQException keep their message, with an empty detail when
                // the message is null.
                val message = e.message
                val detail = e.message.orEmpty()
                val requestBody = try {
                    JsonHolder.json.encodeToString<AgentOrderListRequestModel?>(request)
                } catch (encodeError: Exception) {
                    ""
                }
                throw BQException(999, message, RequestInfo(api, requestBody, detail))
            }
        }

        /**
         * Loads the crowd order list. Unlike most requests here, the error report records the URL
         * actually sent, including the query string, instead of only the path.
         */
        @Throws(BQException::class)
        @NativeCoroutines
        suspend fun requestPeopleOrderList(request: PeopleOrderListRequestModel): OrderListModelPeople {
            // Stays null until a response arrives, so a failure while sending reports a null URL
            // in RequestInfo.
            var lastRequestUrl: String? = null
            try {
                val response = BQNetworkManager.createClient().use {
                    it.get(OrderApi.CrowdList.value) {
                        // Each key and value that parseJsonObject produces from
                        // request.toJsonObject() becomes one query parameter.
                        parseJsonObject(request.toJsonObject()).forEach { (key, value) ->
                            parameter(key, value.get())
                        }
                    }
                }
                // Taken from the executed request, so it contains the encoded query string the
                // server received.
                lastRequestUrl = response.call.request.url.toString()

                // Decoded with a nullable payload type, so a missing data field is handled by the
                // null check below.
                val tempResultPeopleData = response.body<BQResponse<OrderListModelPeople?>>()

                if (tempResultPeopleData.code != 200) {
                    throw BQException(tempResultPeopleData.code, ResponseMessageMapper.msgMapping(tempResultPeopleData), RequestInfo(lastRequestUrl, request.safeEncodeToString(), ResponseMessageMapper.msgMapping(tempResultPeopleData)))
                }
                // Null data throws here. Because this is a BQException, the catch arm below
                // rethrows it.
                return  tempResultPeopleData.data ?: if (SessionManager.environment == Environment.DEV) {
                    throw BQException(999, "数据返回为空，数据解析失败")
                } else {
                    throw BQException()
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                // Other failures become code 999. The URL is whatever was recorded before the
                // failure, or null if none was.
                throw BQException(999, e.message, RequestInfo(lastRequestUrl, request.safeEncodeToString(), e.message.orEmpty()))
            }
        }
    

        /**
         * 代填-获取二维码(获取代填二维码)
         */
        @NativeCoroutines
        suspend fun requestAgentOrderQrcode(request: AgentOrderQrcodeRequestModel): AgentOrderQrcodeModel {
            // The URL is only the path; the request model reaches the server as query parameters.
            val url = OrderApi.OrderAgentQrcode.value
            // The try is an expression. Its value, the payload from the 200 branch, is what the
            // function returns, and every other branch throws.
            return try {
                val response: HttpResponse = BQNetworkManager.createClient().use { client ->
                    client.get {
                        url(url)
                        // 请求模型序列化为 JSON 后逐项作为查询参数，空值跳过
                        val requestJson = JsonHolder.json.encodeToString(AgentOrderQrcodeRequestModel.serializer(), request)
                        for ((key, value) in JsonHolder.json.parseToJsonElement(requestJson).jsonObject) {
                            if (value !is JsonNull) {
                                parameter(key, if (value is JsonPrimitive && value.isString) value.content else value.toString())
                            }
                        }
                    }
                }
                val responseBody = response.body<BQResponse<AgentOrderQrcodeModel>>()
                // Only code 200 is success, and that branch of the when is the value of the try.
                when (responseBody.code) {
                    200 -> {
                        // Yields the payload or throws. DEV gets code 999 with a readable message;
                        // other environments get the default BQException.
                        responseBody.data ?: if (SessionManager.environment == Environment.DEV) {
                            throw BQException(999, "数据返回为空，数据解析失败")
                        } else {
                            throw BQException()
                        }
                    }

                    else -> {
                        val code = responseBody.code
                        val msg = responseBody.msgMapping()
                        // Encodes the request with the nullable serializer for the report, using
                        // an empty string if that throws.
                        val requestInfo = RequestInfo(url, try { JsonHolder.json.encodeToString(AgentOrderQrcodeRequestModel.serializer().nullable, request) } catch (e: Exception) { "" }, responseBody.msgMapping())
                        throw BQException(code, msg, requestInfo)
                    }
                }
            } catch (e: Exception) {
                // One catch arm handles every failure: a BQException is passed on, and anything
                // else is wrapped as 999 with the same URL and request text.
                if (e is BQException) {
                    throw e
                } else {
                    throw BQException(999, e.message, RequestInfo(url, try { JsonHolder.json.encodeToString(AgentOrderQrcodeRequestModel.serializer().nullable, request) } catch (e: Exception) { "" }, e.message.orEmpty()))
                }
            }
        }

        /**
         * 代填-提交接单
         */
        @NativeCoroutines
        suspend fun requestAgentOrderReceiving(request: AgentGeneralReceivingRequestModel): AgentOrderReceivingModel {
            // Submits an agent order receiving as a JSON POST and returns the decoded receiving
            // model. Its error handling matches requestAgentOrderQrcode.
            val url = OrderApi.OrderReceiving.value
            // Returns the value of the try expression, which is the payload of a 200 reply.
            return try {
                val responseBody = BQNetworkManager.createClient().use { client ->
                    val response: HttpResponse = client.post {
                        url(url)
                        contentType(ContentType.Application.Json)
                        setBody(request)
                    }
                    // The body is decoded inside use, before the client is closed.
                    response.body<BQResponse<AgentOrderReceivingModel>>()
                }
                when (responseBody.code) {
                    200 -> {
                        // A 200 reply without data is an error, reported with code 999 only in the
                        // DEV environment.
                        responseBody.data ?: if (SessionManager.environment == Environment.DEV) {
                            throw BQException(999, "数据返回为空，数据解析失败")
                        } else {
                            throw BQException()
                        }
                    }

                    else -> {
                        val code = responseBody.code
                        val msg = responseBody.msgMapping()
                        // The report carries the path and the posted request as JSON.
                        val requestInfo = RequestInfo(url, try { JsonHolder.json.encodeToString(AgentGeneralReceivingRequestModel.serializer().nullable, request) } catch (e: Exception) { "" }, responseBody.msgMapping())
                        throw BQException(code, msg, requestInfo)
                    }
                }
            } catch (e: Exception) {
                // Keeps server-side errors intact and wraps everything else as code 999.
                if (e is BQException) {
                    throw e
                } else {
                    throw BQException(999, e.message, RequestInfo(url, try { JsonHolder.json.encodeToString(AgentGeneralReceivingRequestModel.serializer().nullable, request) } catch (e: Exception) { "" }, e.message.orEmpty()))
                }
            }
        }
    

        /** 拆单请求 */
        @NativeCoroutines
        suspend fun requestAgentOrderSplit(request: AgentOrderSplitRequestModel): AgentOrderSplitModel {
            // Sends an order split request as a JSON POST and returns the split result. The null
            // check on the payload is done once, after the try.
            val path = OrderApi.OrderSplit.value
            // The try yields the nullable payload on a 200 reply and throws otherwise, so data is
            // null only when the server sent no data.
            val data = try {
                // 客户端在读取响应体之后关闭
                val response = BQNetworkManager.createClient().use { client ->
                    client.post(path) {
                        // Sets the JSON content type for the split model passed to setBody.
                        contentType(ContentType.Application.Json)
                        setBody(request)
                    }.body<BQResponse<AgentOrderSplitModel>>()
                }

                // Any code other than 200 throws, even when a payload is present.
                if (response.code == 200) {
                    response.data
                } else {
                    // 不一致时抛BQException
                    throw BQException(
                        response.code,
                        response.msgMapping(),
                        RequestInfo(path, try {
                            // The request is viewed as Any so that a String request would be
                            // reported as it is. Otherwise it is encoded as JSON, or reported as
                            // empty when encoding throws.
                            val parameters: Any = request
                            if (parameters is String) {
                                parameters
                            } else {
                                JsonHolder.json.encodeToString<AgentOrderSplitRequestModel?>(request)
                            }
                        } catch (e: Exception) {
                            ""
                        }, response.msgMapping())
                    )
                }
            } catch (e: BQException) {
                // Passes the non-200 BQException through so the server code is kept.
                throw e
            } catch (e: Exception) {
                // 非BQException转为BQException
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(path, try {
                        // Produces the same request text as on the non-200 path.
                        val parameters: Any = request
                        if (parameters is String) {
                            parameters
                        } else {
                            JsonHolder.json.encodeToString<AgentOrderSplitRequestModel?>(request)
                        }
                    } catch (e: Exception) {
                        ""
                    }, e.message ?: "")
                )
            }

            // 成功，但data可能为null
            return data ?: throw if (SessionManager.environment == Environment.DEV) {
                // DEV gets code 999 with a readable message; other environments get the default
                // BQException.
                BQException(999, "数据返回为空，数据解析失败")
            } else {
                BQException()
            }
        }

        /** 分页查询司机列表 */
        @NativeCoroutines
        suspend fun requestAllDriverList(request: CaptainSearchDriverRequestModel): ListModel<DriverManagerModel> {
            // Builds the query by hand. driverName and phone are URL-encoded, and the paging and
            // order type values are inserted as text. For example, "a b", "138", pageNum 1,
            // pageSize 20 and orderType 2 give
            // ?driverName=a%20b&driverPhone=138&pageNum=1&pageSize=20&orderType=2 after the path.
            // The phone goes under the key driverPhone here, while requestBindingDriverList uses
            // phone.
            val path = buildString {
                append(OrderApi.DriverVehicleCaptainDriverCaptainPaging.value)
                append("?driverName=${request.driverName.encodeURLQueryComponent()}")
                append("&driverPhone=${request.phone.toString().encodeURLQueryComponent()}")
                append("&pageNum=${request.pageNum}")
                append("&pageSize=${request.pageSize}")
                append("&orderType=${request.orderType}")
            }
            // The try yields the nullable page on code 200 and throws otherwise; the null case is
            // handled after it.
            val data = try {
                // 客户端在读取响应体之前关闭
                val httpResponse = BQNetworkManager.createClient().use { client ->
                    client.get(path)
                }
                // Decodes the paging envelope of DriverManagerModel entries.
                val response = httpResponse.body<BQResponse<ListModel<DriverManagerModel>>>()

                if (response.code == 200) {
                    response.data
                } else {
                    // 不一致时抛BQException
                    throw BQException(
                        response.code,
                        response.msgMapping(),
                        RequestInfo(path, try {
                            // The parameter text is the JSON of a null value. The search values
                            // appear only in path, the recorded URL.
                            JsonHolder.json.encodeToString<CaptainSearchDriverRequestModel?>(null)
                        } catch (e: Exception) {
                            ""
                        }, response.msgMapping())
                    )
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                // 非BQException转为BQException
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(path, try {
                        // Produces the same parameter text as on the non-200 path.
                        JsonHolder.json.encodeToString<CaptainSearchDriverRequestModel?>(null)
                    } catch (e: Exception) {
                        ""
                    }, e.message ?: "")
                )
            }

            // 成功，但data可能为null
            return data ?: throw if (SessionManager.environment == Environment.DEV) {
                // A missing page payload fails as in the other paging requests: code 999 in DEV,
                // the default BQException elsewhere.
                BQException(999, "数据返回为空，数据解析失败")
            } else {
                BQException()
            }
        }
    

        /**
         * Assigns an order to a captain through a JSON POST and returns the assignment result.
         */
        @NativeCoroutines
        suspend fun requestAssignCaptainOrder(param: AssignCaptainOrderRequestModel): AssignCaptainOrderModel {
            // Holds the request JSON for error reports. It is written only while an error is being
            // built and is left empty if encoding fails.
            var errorParameter = ""
            val url = OrderApi.OrderCaptainAssign.value
            try {
                val client = BQNetworkManager.createClient()

                // The lambda ignores its parameter and uses the outer client variable. Both refer
                // to the same client, which use closes after the body is decoded.
                val result: BQResponse<AssignCaptainOrderModel> = client.use {
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(param)
                    }.body()
                }

                // The return inside this block leaves requestAssignCaptainOrder directly with the
                // payload; every other branch throws.
                result.let {
                    if (result.code == 200) {
                        // data为空
                        return result.data ?: throw if (SessionManager.environment == Environment.DEV) BQException(999, "数据返回为空，数据解析失败") else BQException()
                    } else {
                        try {
                            // Encodes the posted parameters for the report.
                            errorParameter = JsonHolder.json.encodeToString<AssignCaptainOrderRequestModel?>(param)
                        } catch (serializationError: Exception) {
                            // the parameter text stays empty when it cannot be serialized
                        }
                        // Message and detail are both the mapped server text.
                        throw BQException(it.code, msgMapping(it), RequestInfo(url, errorParameter, msgMapping(it)))
                    }


                }


            } catch (e: BQException) {
                // Server errors and the null-data error pass on unchanged.
                throw e
            } catch (e: Exception) {
                try {
                    // A transport or decoding failure reaches this point before errorParameter was
                    // ever written, so the parameters are encoded here.
                    errorParameter = JsonHolder.json.encodeToString<AssignCaptainOrderRequestModel?>(param)
                } catch (serializationError: Exception) {
                    // the parameter text stays empty when it cannot be serialized
                }
                // Wraps other failures as code 999 with the original message.
                throw BQException(999, e.message, RequestInfo(url, errorParameter, e.message ?: ""))
            }

        }

        /**
         * Loads the drivers bound to a captain by GET, with the query string built by hand.
         */
        @NativeCoroutines
        suspend fun requestBindingDriverList(param: CaptainSearchDriverRequestModel): ListModel<DriverManagerModel> {
            var errorParameter = ""
            // Only driverName is URL-encoded; phone and the paging values go in as text. For
            // example, "a b", "138", pageNum 1, pageSize 20 and orderType 2 give
            // ?driverName=a%20b&phone=138&pageNum=1&pageSize=20&orderType=2 after the binding list
            // path.
            val url = OrderApi.DriverVehicleCaptainDriverBindingList.value + "?driverName=${param.driverName.encodeURLQueryComponent()}&phone=${param.phone}&pageNum=${param.pageNum}&pageSize=${param.pageSize}&orderType=${param.orderType}"
            try {
                val client = BQNetworkManager.createClient()

                // use closes the client once the response is returned. The empty builder block
                // adds nothing to the request.
                val response = client.use {
                    client.get(url) {
                    }
                }
                // Decoded after use has returned, into a paging envelope of DriverManagerModel.
                val result: BQResponse<ListModel<DriverManagerModel>> = response.body()

                result.let {
                    // The return exits the function, and a missing page throws the DEV or default
                    // BQException.
                    if (result.code == 200) {
                        // data为空
                        return result.data ?: throw if (SessionManager.environment == Environment.DEV) BQException(999, "数据返回为空，数据解析失败") else BQException()
                    } else {
                        // the query parameters are already part of the url, so a null parameter is recorded
                        try {
                            errorParameter = JsonHolder.json.encodeToString<CaptainSearchDriverRequestModel?>(null)
                        } catch (serializationError: Exception) {
                            // the parameter text stays empty when it cannot be serialized
                        }
                        throw BQException(it.code, msgMapping(it), RequestInfo(url, errorParameter, msgMapping(it)))
                    }


                }

            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                try {
                    // Uses the same null parameter text as on the non-200 path.
                    errorParameter = JsonHolder.json.encodeToString<CaptainSearchDriverRequestModel?>(null)
                } catch (serializationError: Exception) {
                    // the parameter text stays empty when it cannot be serialized
                }
                // Failures other than BQException become code 999, with the full query URL as the
                // recorded URL.
                throw BQException(999, e.message, RequestInfo(url, errorParameter, e.message ?: ""))
            }
        }

    

        /**
         * 获取车队长的车辆列表
         */
        @NativeCoroutines
        suspend fun requestCaptainCarList(carCaptainId: String): List<CarVehicleModel> {
            // Loads the vehicles of one captain. The captain id is the only query value, and a
            // missing list is an error.
            val manager = BQNetworkManager
            // The id is concatenated as given; for example, "c7" gives ?carCaptainId=c7 after the
            // CarCaptainVehicle path.
            val url = OrderApi.CarCaptainVehicle.value + "?carCaptainId=" + carCaptainId
            val data = try {
                // use returns the response and closes the client, and body() then decodes the list
                // envelope from it.
                val response: BQResponse<List<CarVehicleModel>> = manager.createClient()
                    .use { client -> client.get(url) }
                    .body()
                // The try yields the nullable list on code 200 and throws otherwise.
                if (response.code == 200) {
                    response.data
                } else {
                    val code = response.code
                    val message = response.msgMapping()
                    val detail = response.msgMapping()
                    var body = ""
                    try {
                        // There is no request model, so the parameter text is the JSON of null, or
                        // empty if encoding throws.
                        body = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                    }
                    throw BQException(code, message, RequestInfo(url, body, detail))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                var body = ""
                try {
                    body = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e2: Exception) {
                }
                // Other failures become code 999 with the original message.
                throw BQException(999, e.message, RequestInfo(url, body, e.message ?: ""))
            }
            // Checked after the try, so the null-data exception is not caught by its arms.
            return data ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(999, "数据返回为空，数据解析失败")
            } else {
                BQException()
            }
        }


        /**
         * 获取司机的车队长列表
         */
        @NativeCoroutines
        suspend fun requestCaptainList(): List<BundlingCaptainModel> {
            // Loads the list of captains from DriverCarCaptain with a bare GET; the request
            // carries no parameters of its own.
            val manager = BQNetworkManager
            val url = OrderApi.DriverCarCaptain.value
            val data = try {
                // Uses the same close-then-decode chain as requestCaptainCarList.
                val response: BQResponse<List<BundlingCaptainModel>> = manager.createClient()
                    .use { client -> client.get(url) }
                    .body()
                if (response.code == 200) {
                    response.data
                } else {
                    val code = response.code
                    val message = response.msgMapping()
                    val detail = response.msgMapping()
                    var body = ""
                    try {
                        // Uses null-model JSON as the parameter text, or an empty string if
                        // encoding throws.
                        body = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                    }
                    throw BQException(code, message, RequestInfo(url, body, detail))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                var body = ""
                try {
                    body = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e2: Exception) {
                }
                throw BQException(999, e.message, RequestInfo(url, body, e.message ?: ""))
            }
            // A missing list fails with the DEV or default BQException.
            return data ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(999, "数据返回为空，数据解析失败")
            } else {
                BQException()
            }
        }
    

        /**
         * 获取“车主二维码 URL”。
         *
         * 请求示例：
         * - Method：`GET`
         * - Param/Body：无
         *
         * 数据含义：
         * - `data`：二维码指向的 URL（String，可能为 null）。
         *
         * 状态码/异常语义：
         * - `code != 200`：抛出 [BQException]，错误文案由 [ResponseMessageMapper] 映射。
         * - 其它异常（网络错误/序列化错误/被取消等）：统一包装为 code 为 999 的 [BQException] 抛出。
         *
         * @param captainId 车主账号 ID。
         * @return 二维码 URL，可能为 null。
         * @throws BQException 当请求失败或业务返回非 200 时抛出。
         */
        @NativeCoroutines
        suspend fun requestCaptainQrcode(captainId: String): String? {
            // The captain id is appended directly to the CarCaptainQrCodeIdJoint path, so "c7"
            // becomes the final part of the URL.
            val requestUrl = OrderApi.CarCaptainQrCodeIdJoint.value + captainId
            try {
                // 客户端在读取响应体之前关闭
                val response: BQResponse<String> =
                    BQNetworkManager.createClient().use { it.get(requestUrl) }.body()
                // The when is returned directly: code 200 yields the payload, which may be null,
                // and any other code throws.
                return when (response.code) {
                    // A null data field is returned as null instead of throwing, which fits the
                    // nullable return type.
                    200 -> response.data
                    else -> throw BQException(
                        response.code,
                        ResponseMessageMapper.msgMapping(response),
                        RequestInfo(
                            requestUrl,
                            try {
                                // Encodes null with EmptyRequestModel's nullable serializer, since
                                // the only request value is the id inside the URL.
                                JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                            } catch (ignored: Exception) {
                                ""
                            },
                            ResponseMessageMapper.msgMapping(response)
                        )
                    )
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                // Other failures become code 999 with the request URL.
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        requestUrl,
                        try {
                            JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                        } catch (ignored: Exception) {
                            ""
                        },
                        e.message.orEmpty()
                    )
                )
            }
        }

        /**
         * 查询保险费用。
         *
         * @param orderId 订单 ID
         * @param driverCost 司机运费
         * @param amount 数量
         * @param isBidding 是否竞价保险
         * @return 保险费用，未返回时为 0.0
         * @throws BQException 当请求失败或业务返回异常码时抛出。
         */
        @NativeCoroutines
        suspend fun requestDriverInsuranceCost(
            orderId: String,
            driverCost: String?,
            amount: String?,
            isBidding: Boolean,
        ): Double {
            // A null driverCost or amount is replaced by an empty string, so the model never holds
            // null for them. An empty string that appears in the encoded JSON is sent as an empty
            // query value and is not skipped by the JsonNull filter.
            val param = DriverInsuranceCostRequestModel(
                orderId = orderId,
                driverCost = driverCost ?: "",
                amount = amount ?: ""
            )
            // isBidding true selects the bidding insurance cost endpoint and false selects the
            // standard one; both receive the same parameters.
            val requestUrl = if (isBidding) {
                OrderApi.OrderDriverBiddingInsuranceCost.value
            } else {
                OrderApi.OrderDriverInsuranceCost.value
            }
            try {
                // The GET, the closing of the client and the decoding of BQResponse<Double> form
                // one chain, with body() running after use returns.
                val response: BQResponse<Double> =
                    BQNetworkManager.createClient().use { client ->
                        client.get(requestUrl) {
                            // 将请求模型的非 null 字段作为查询参数
                            val jsonValue = JsonHolder.json.encodeToString(DriverInsuranceCostRequestModel.serializer(), param)
                            val paramsMap = JsonHolder.json.parseToJsonElement(jsonValue)
                                .jsonObject
                            paramsMap.forEach { it1 ->
                                if (it1.value !is JsonNull) {
                                    // Strings are sent as their content and other JSON values as
                                    // their text; for example, orderId "o1" is sent as o1, not as
                                    // "o1" with quotes.
                                    parameter(
                                        it1.key, if (it1.value is JsonPrimitive)
                                            (if ((it1.value as JsonPrimitive).isString) (it1.value as JsonPrimitive).content else it1.value.toString())
                                        else it1.value.toString()
                                    )
                                }
                            }
                        }
                    }.body()
                when (response.code) {
                    // A 200 reply without data returns 0.0 instead of throwing, so a missing cost
                    // and a cost of zero look the same to the caller.
                    200 -> return response.data ?: 0.0
                    else -> throw BQException(
                        response.code,
                        ResponseMessageMapper.msgMapping(response),
                        RequestInfo(
                            requestUrl,
                            try {
                                // Reports the query model as JSON, because the request URL itself
                                // holds no query string.
                                JsonHolder.json.encodeToString(DriverInsuranceCostRequestModel.serializer().nullable, param)
                            } catch (ignored: Exception) {
                                ""
                            },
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
                    RequestInfo(
                        requestUrl,
                        try {
                            // Produces the same request text as on the non-200 path.
                            JsonHolder.json.encodeToString(DriverInsuranceCostRequestModel.serializer().nullable, param)
                        } catch (ignored: Exception) {
                            ""
                        },
                        e.message.orEmpty()
                    )
                )
            }
        }
    

        @NativeCoroutines
        suspend fun requestDriverOrderList(request: DriverOrderListRequestModel): ListModel<DriverOrderModel> {
            // Loads a page of driver orders from DriverOrderPaging, with the request model
            // flattened into query parameters.
            val url = OrderApi.DriverOrderPaging.value
            val data = try {
                val httpResponse = BQNetworkManager.createClient().use { client ->
                    client.get(url) {
                        val json = JsonHolder.json
                        // The JSON text is only an intermediate form; it is parsed back so its
                        // fields can be read.
                        val body = json.encodeToString(request)
                        // Flatten the request's JSON fields into query parameters, skipping nulls
                        for ((key, value) in JsonHolder.json.parseToJsonElement(body).jsonObject) {
                            if (value !is JsonNull) {
                                // Each non-null field becomes a parameter, with strings unquoted
                                // and other values sent as JSON text.
                                parameter(
                                    key,
                                    if (value is JsonPrimitive && value.isString) value.content else value.toString()
                                )
                            }
                        }
                    }
                }
                val response = httpResponse.body<BQResponse<ListModel<DriverOrderModel>>>()
                // The try yields the nullable page on 200 and throws otherwise.
                if (response.code == 200) {
                    response.data
                } else {
                    val code = response.code
                    val message = response.msgMapping()
                    val infoMessage = response.msgMapping()
                    var requestParams = ""
                    try {
                        // A String request would be reported as it is; otherwise the model is
                        // encoded as JSON, and an encoding failure leaves an empty string.
                        val value: Any = request
                        requestParams = if (value is String) {
                            value
                        } else {
                            JsonHolder.json.encodeToString<DriverOrderListRequestModel?>(request)
                        }
                    } catch (e: Exception) {
                        // serialization failure leaves the params empty
                    }
                    // Carries the server code and the mapped message.
                    throw BQException(code, message, RequestInfo(url, requestParams, infoMessage))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val infoMessage = e.message ?: ""
                var requestParams = ""
                try {
                    val value: Any = request
                    requestParams = if (value is String) {
                        value
                    } else {
                        JsonHolder.json.encodeToString<DriverOrderListRequestModel?>(request)
                    }
                } catch (e: Exception) {
                    // serialization failure leaves the params empty
                }
                // Other failures become code 999 with the original message.
                throw BQException(999, message, RequestInfo(url, requestParams, infoMessage))
            }
            // Missing data after a 200 reply throws: code 999 with a message in DEV, and the
            // default BQException elsewhere.
            return data ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(999, "\u6570\u636e\u8fd4\u56de\u4e3a\u7a7a\uff0c\u6570\u636e\u89e3\u6790\u5931\u8d25")
            } else {
                BQException()
            }
        }

        @NativeCoroutines
        suspend fun requestDriverOwnCarList(): List<CarVehicleModel> {
            // Loads the current driver's own vehicles with a bare GET and returns the list,
            // throwing when it is missing.
            val url = OrderApi.DriverVehicle.value
            val data = try {
                val httpResponse = BQNetworkManager.createClient().use { client ->
                    client.get(url) {}
                }
                // The decoded envelope holds a list of CarVehicleModel.
                val response = httpResponse.body<BQResponse<List<CarVehicleModel>>>()
                if (response.code == 200) {
                    response.data
                } else {
                    val code = response.code
                    val message = response.msgMapping()
                    val infoMessage = response.msgMapping()
                    var requestParams = ""
                    try {
                        // There is no request model, so the parameter text is JSON null, or empty
                        // if encoding fails.
                        requestParams = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                        // serialization failure leaves the params empty
                    }
                    throw BQException(code, message, RequestInfo(url, requestParams, infoMessage))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val infoMessage = e.message ?: ""
                var requestParams = ""
                try {
                    requestParams = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                    // serialization failure leaves the params empty
                }
                // Wraps every other failure as code 999.
                throw BQException(999, message, RequestInfo(url, requestParams, infoMessage))
            }
            return data ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(999, "\u6570\u636e\u8fd4\u56de\u4e3a\u7a7a\uff0c\u6570\u636e\u89e3\u6790\u5931\u8d25")
            } else {
                BQException()
            }
        }
    

        // 司机搜索模式
        @NativeCoroutines
        suspend fun requestDriverSearchMode(): Int {
            // Reads the driver search mode as an Int. This variable is shared by both error paths
            // and is assigned only inside their try blocks, so it stays empty when encoding fails.
            var body = ""
            val url = OrderApi.DriverSearchMode.value
            // The try yields a nullable Int on code 200 and throws otherwise.
            val result = try {
                // The response body is read after the client has been closed
                val data = BQNetworkManager.createClient().use { client ->
                    client.get(url)
                }.body<BQResponse<Int>>()

                if (data.code == 200) {
                    // The Int may be null here; the check after the try handles that case.
                    data.data
                }
                else {

                    val code = data.code
                    val msg: String = ResponseMessageMapper.msgMapping(data)
                    val errorMsg: String = ResponseMessageMapper.msgMapping(data)
                    // 获取当前参数，方便排查错误
                    val bodyParams = try {
                        // The assignment both stores and returns the text, so the catch can fall
                        // back to body, which is still empty at that point.
                        body = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                        body
                    } catch (e: Exception) {
                        body
                    }
                    // Carries the server code; message and detail are the same mapped text.
                    throw BQException(code, msg, RequestInfo(url, bodyParams, errorMsg))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val msg = e.message
                val errorMsg = e.message ?: ""
                // 获取当前参数，方便排查错误
                val bodyParams = try {
                    body = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    body
                } catch (e: Exception) {
                    body
                }
                // Wraps every other failure as code 999.
                throw BQException(999, msg, RequestInfo(url, bodyParams, errorMsg))
            }
            // A null mode fails with code 999 in DEV and with the default BQException elsewhere;
            // otherwise the Int is returned.
            if (result == null) throw if (SessionManager.environment == Environment.DEV) BQException(999, "数据返回为空，数据解析失败") else BQException()
            return result
        }

        // 申请修改二维码
        @NativeCoroutines
        suspend fun requestModifyQrcode(content: AgentQrcodeContentModel): AgentOrderReceivingModel {
            // Submits edited QR code content by PUT with a JSON body and returns the receiving
            // model. body is filled only while an error report is being built.
            var body = ""
            val url = OrderApi.OrderEditQrcode.value
            // The try yields the nullable payload on 200 and throws otherwise.
            val result = try {
                val data = BQNetworkManager.createClient().use { client ->
                    val response = client.put(url) {
                        contentType(ContentType.Application.Json)
                        content?.let {
                            setBody(it)
                        }
                    }.body<BQResponse<AgentOrderReceivingModel>>()

                    response
                }
                if (data.code == 200) {
                    data.data
                }
                else {

                    val code = data.code
                    val msg: String = ResponseMessageMapper.msgMapping(data)
                    val errorMsg: String = ResponseMessageMapper.msgMapping(data)
                    // 获取当前参数，方便排查错误
                    val bodyParams = try {
                        // A String would be reported as it is; otherwise the model is encoded, and
                        // a failure leaves body empty.
                        val raw: Any = content
                        if (raw is String) raw
                        else {
                            body = JsonHolder.json.encodeToString<AgentQrcodeContentModel?>(content)
                            body
                        }
                    } catch (e: Exception) {
                        body
                    }
                    // Throws with the server code and the mapped message.
                    throw BQException(code, msg, RequestInfo(url, bodyParams, errorMsg))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val msg = e.message
                val errorMsg = e.message ?: ""
                // 获取当前参数，方便排查错误
                val bodyParams = try {
                    val raw: Any = content
                    if (raw is String) raw
                    else {
                        body = JsonHolder.json.encodeToString<AgentQrcodeContentModel?>(content)
                        body
                    }
                } catch (e: Exception) {
                    body
                }
                // Other failures become code 999.
                throw BQException(999, msg, RequestInfo(url, bodyParams, errorMsg))
            }
            // A missing payload after a 200 reply throws.
            if (result == null) throw if (SessionManager.environment == Environment.DEV) BQException(999, "数据返回为空，数据解析失败") else BQException()
            return result
        }

    

        @NativeCoroutines
        suspend fun requestMyOrderList(request: DriverOrderListRequestModel): ListModel<DriverOrderModel> {
            // Loads the driver's own order page from MyDriverOrderPaging with flattened query
            // parameters. Apart from the path it has the same shape as requestDriverOrderList.
            val url = OrderApi.MyDriverOrderPaging.value
            val data = try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.get(url) {
                        // Every non-null field of the request becomes a query parameter
                        if (request != null) {
                            // Encoded and then parsed back, so every top-level field can be
                            // reached by name.
                            val query = JsonHolder.json.encodeToString(request)
                            for ((key, value) in JsonHolder.json.parseToJsonElement(query).jsonObject) {
                                if (value !is JsonNull) {
                                    // Strings go unquoted and other values as JSON text; for
                                    // example, {"pageNum":2,"status":"open"} gives
                                    // pageNum=2&status=open.
                                    parameter(
                                        key,
                                        if (value is JsonPrimitive && value.isString) value.content else value.toString()
                                    )
                                }
                            }
                        }
                    }
                }
                // Decoded after use has closed the client.
                val result = response.body<BQResponse<ListModel<DriverOrderModel>>>()
                if (result.code == 200) {
                    result.data
                } else {
                    val code = result.code
                    val message = result.msgMapping()
                    val detail = result.msgMapping()
                    var requestJson = ""
                    try {
                        // Applies the same String-or-JSON rule to the reported request.
                        val body: Any = request
                        requestJson = if (body is String) body
                        else JsonHolder.json.encodeToString<DriverOrderListRequestModel?>(request)
                    } catch (e: Exception) {
                        // the request text stays empty
                    }
                    // Throws with the server code and the mapped text.
                    throw BQException(code, message, RequestInfo(url, requestJson, detail))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val detail = e.message ?: ""
                var requestJson = ""
                try {
                    val body: Any = request
                    requestJson = if (body is String) body
                    else JsonHolder.json.encodeToString<DriverOrderListRequestModel?>(request)
                } catch (e: Exception) {
                    // the request text stays empty
                }
                // Wraps failures other than BQException as code 999.
                throw BQException(999, message, RequestInfo(url, requestJson, detail))
            }
            // Missing page data is an error here.
            return data ?: throw if (SessionManager.environment == Environment.DEV) BQException(
                999,
                "数据返回为空，数据解析失败"
            ) else BQException()
        }

        // 查询订单代办详情
        @NativeCoroutines
        suspend fun requestOrderAgentDetail(orderId: String): DriverOrderModel? {
            // Loads an order's agent detail with the order id appended to the path. A 200 reply
            // without data returns null instead of throwing.
            val url = OrderApi.OrderAgentDetail.value + orderId
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.get(url)
                }
                // Decoded after the client closes.
                val result = response.body<BQResponse<DriverOrderModel>>()
                if (result.code == 200) {
                    // Null data is returned as null, matching the nullable return type.
                    return result.data
                }
                val code = result.code
                val message = result.msgMapping()
                val detail = result.msgMapping()
                var requestJson = ""
                try {
                    // Uses null-model JSON as the parameter text.
                    requestJson = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                    // the request text stays empty
                }
                // A non-200 reply reaches this throw directly, and the catch passes it through.
                throw BQException(code, message, RequestInfo(url, requestJson, detail))
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val detail = e.message ?: ""
                var requestJson = ""
                try {
                    requestJson = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                    // the request text stays empty
                }
                // Wraps other failures as code 999.
                throw BQException(999, message, RequestInfo(url, requestJson, detail))
            }
        }
    

        @NativeCoroutines
        public suspend fun requestOrderAgentDetailCheckLicense(licenseId: String) {
            // Asks the server to check a license for the agent detail, with the license id placed
            // directly after the path. Success means only code 200; the String payload is ignored.
            val requestUrl = OrderApi.OrderAgentDetailCheckLicenseJoint.value + licenseId
            try {
                // The client is closed before the body is read
                val response = BQNetworkManager.createClient().use { request ->
                    request.request {
                        // URL and method are set inside request, which amounts to a GET.
                        this.url(requestUrl)
                        method = HttpMethod.Get
                    }
                }
                val responseData = response.body<BQResponse<String>>()

                //region Error Handling
                if (responseData.code == 200) {
                    // The payload is read and dropped, and the function returns Unit on success.
                    responseData.data
                    return
                } else {
                    // Typed as a nullable EmptyRequestModel so the nullable serializer can encode
                    // it, which gives the text null.
                    val requestModel: EmptyRequestModel? = null
                    val requestArgs: String = try {
                        JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, requestModel)
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(
                        responseData.code,
                        ResponseMessageMapper.msgMapping(responseData),
                        RequestInfo(
                            requestUrl,
                            requestArgs,
                            ResponseMessageMapper.msgMapping(responseData)
                        )
                    )
                }
                //endregion Error Handling
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val requestModel: EmptyRequestModel? = null
                val requestArgs: String = try {
                    JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, requestModel)
                } catch (e: Exception) {
                    ""
                }
                // Wraps failures other than BQException as code 999.
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        requestUrl,
                        requestArgs,
                        e.message ?: ""
                    )
                )
            }
        }

        /**
         * 上传中介二维码
         *
         * @param param AgentQrcodeContent
         */
        @NativeCoroutines
        public suspend fun requestOrderAgentQrcodeReceiving(param: AgentQrcodeContent): AgentQrcodeReceivingRequest? {
            // Posts agent QR code content as JSON and returns the receiving data. A null payload
            // is returned as null.
            val requestUrl = OrderApi.OrderAgentQrcodeReceiving.value
            try {
                val responseData = BQNetworkManager.createClient().use { request ->
                    val response = request.request {
                        this.url(requestUrl)
                        contentType(ContentType.Application.Json)
                        param?.let {
                            setBody(param)
                        }
                        // The method is set last; the order of settings inside the builder does
                        // not matter.
                        method = HttpMethod.Post
                    }
                    // Decoded inside use, before the client is closed.
                    response.body<BQResponse<AgentQrcodeReceivingRequest>>()
                }

                //region Error Handling
                if (responseData.code == 200) {
                    // A missing payload is returned as null rather than thrown.
                    return responseData.data
                } else {
                    // A String param is reported as it is; otherwise it is encoded with the
                    // nullable serializer, with an empty string on failure.
                    val requestArgs: String = try {
                        val requestParam: Any = param
                        when (requestParam) {
                            is kotlin.String -> { requestParam }
                            else -> { JsonHolder.json.encodeToString(AgentQrcodeContent.serializer().nullable, param) }
                        }
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(
                        responseData.code,
                        ResponseMessageMapper.msgMapping(responseData),
                        RequestInfo(
                            requestUrl,
                            requestArgs,
                            ResponseMessageMapper.msgMapping(responseData)
                        )
                    )
                }
                //endregion Error Handling
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val requestArgs: String = try {
                    val requestParam: Any = param
                    when (requestParam) {
                        is kotlin.String -> { requestParam }
                        else -> { JsonHolder.json.encodeToString(AgentQrcodeContent.serializer().nullable, param) }
                    }
                } catch (e: Exception) {
                    ""
                }
                // Wraps other failures as code 999.
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        requestUrl,
                        requestArgs,
                        e.message ?: ""
                    )
                )
            }
        }
    

        /**
         * 获取竞标花名单列表
         * - Parameter orderID: 订单id
         */
        @NativeCoroutines
        suspend fun requestOrderBiddingCargoList(orderID: String): OrderBiddingCargoListModel {
            // Loads the bidding cargo list of an order, with the order id appended to the path. A
            // missing payload throws.
            val requestUrl = OrderApi.OrderBiddingCargoJoint.value + orderID
            val data = try {
                // The client is closed once the response has been received; the body is read afterwards.
                val response = BQNetworkManager.createClient().use { client -> client.get(requestUrl) }
                val bqResponse = response.body<BQResponse<OrderBiddingCargoListModel>>()
                // The try yields the nullable model on 200 and throws otherwise.
                if (bqResponse.code == 200) {
                    bqResponse.data
                } else {
                    val code = bqResponse.code
                    val message = bqResponse.msgMapping()
                    val detail = bqResponse.msgMapping()
                    var requestJson = ""
                    try {
                        // Uses null-model JSON as the parameter text.
                        requestJson = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                    }
                    throw BQException(code, message, RequestInfo(requestUrl, requestJson, detail))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val detail = e.message ?: ""
                var requestJson = ""
                try {
                    requestJson = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e2: Exception) {
                }
                // Wraps other failures as code 999.
                throw BQException(999, e.message, RequestInfo(requestUrl, requestJson, detail))
            }
            // A null model fails with the DEV or default BQException.
            return data ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(999, "数据返回为空，数据解析失败")
            } else {
                BQException()
            }
        }

        /**
         * 获取竞标详情
         * - Parameter orderID: 订单id
         */
        @NativeCoroutines
        suspend fun requestOrderBiddingDetail(orderID: String): OrderBiddingDetailModel {
            // Has the same structure as requestOrderBiddingCargoList, but uses the bidding detail
            // path and model.
            val requestUrl = OrderApi.OrderBiddingDetailJoint.value + orderID
            val data = try {
                // The client is closed once the response has been received; the body is read afterwards.
                val response = BQNetworkManager.createClient().use { client -> client.get(requestUrl) }
                // Decodes the detail envelope from the response after the client closes.
                val bqResponse = response.body<BQResponse<OrderBiddingDetailModel>>()
                if (bqResponse.code == 200) {
                    bqResponse.data
                } else {
                    val code = bqResponse.code
                    val message = bqResponse.msgMapping()
                    val detail = bqResponse.msgMapping()
                    var requestJson = ""
                    try {
                        requestJson = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                    }
                    throw BQException(code, message, RequestInfo(requestUrl, requestJson, detail))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val detail = e.message ?: ""
                var requestJson = ""
                try {
                    requestJson = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e2: Exception) {
                }
                throw BQException(999, e.message, RequestInfo(requestUrl, requestJson, detail))
            }
            // A null detail fails with the DEV or default BQException.
            return data ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(999, "数据返回为空，数据解析失败")
            } else {
                BQException()
            }
        }
    

        /**
         * 标准抢单
         */
        @NativeCoroutines
        suspend fun requestOrderBiddingGeneralReceiving(request: OrderBiddingGeneralReceivingRequestModel): OrderBiddingGeneralReceivingModel {
            // Posts a standard bidding receiving and returns the result. One catch handles every
            // failure through a when.
            val url = OrderApi.OrderBiddingGeneralReceiving.value
            try {
                // The request, with its method set to POST, and the decoding both happen inside
                // use.
                val response = BQNetworkManager.createClient().use { client ->
                    client.request(url) {
                        method = HttpMethod.Post
                        contentType(ContentType.Application.Json)
                        setBody(request)
                    }.body<BQResponse<OrderBiddingGeneralReceivingModel>>()
                }
                // The if yields the payload only for code 200, and the other branch throws, so
                // data is the raw payload, which may be null.
                val data = if (response.code != 200) {
                    val msg = msgMapping(response)
                    var jsonStr = ""
                    try {
                        // The request is viewed as Any so that a String would be reported
                        // unchanged; other values are encoded with the reified encodeToString.
                        jsonStr = if ((request as Any) is String) {
                            (request as Any) as String
                        } else {
                            JsonHolder.json.encodeToString(request)
                        }
                    } catch (e: Exception) {

                    }
                    // Carries the server code and the mapped text.
                    throw BQException(response.code, msg, RequestInfo(url, jsonStr, msgMapping(response)))
                } else {
                    response.data
                }
                
                if (data == null) { // 接口返回data字段为空，如果是DEBUG环境，抛出999
                    if (SessionManager.environment == Environment.DEV) {
                        throw BQException(code = 999, message = "数据返回为空，数据解析失败")
                    } else {
                        throw BQException()
                    }
                } else {
                    return data
                }
            } catch (e: Exception) {
                // Rethrows a BQException and wraps everything else.
                when (e) {
                    is BQException -> throw e
                    else -> {
                        var jsonStr = ""
                        try {
                            jsonStr = if ((request as Any) is String) {
                                (request as Any) as String
                            } else {
                                JsonHolder.json.encodeToString(request)
                            }
                        } catch (e: Exception) {

                        }
                        // Other failures become code 999 with the original message.
                        throw BQException(999, e.message, RequestInfo(url, jsonStr, e.message ?: ""))
                    }
                }
            }
        }
        
        /**
         * 标准抢单查询
         */
        @NativeCoroutines
        suspend fun requestOrderBiddingList(request: OrderBiddingListRequestModel): ListModel<OrderBiddingListModel> {
            // Loads a standard bidding list page by GET, with the request model sent as query
            // parameters through the request builder.
            val url = OrderApi.OrderBiddingPaging.value
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.request(url) {
                        method = HttpMethod.Get
                        // Each field of the encoded model becomes a parameter, and continue skips
                        // the ones encoded as null.
                        request?.let {
                            JsonHolder.json.encodeToString(it).let { json ->
                                for (item in JsonHolder.json.parseToJsonElement(json).jsonObject.entries) {
                                    if (item.value is JsonNull) continue
                                    // jsonPrimitive casts a value already known to be a
                                    // JsonPrimitive, so strings go unquoted and numbers or
                                    // booleans go as text. Arrays and objects take the else
                                    // branch.
                                    parameter(item.key,
                                        when (item.value) {
                                            is JsonPrimitive ->
                                                if(item.value.jsonPrimitive.isString){
                                                    item.value.jsonPrimitive.content
                                                }else{
                                                    item.value.toString()
                                                }
                                            else -> item.value.toString()
                                        }
                                    )
                                }
                            }
                        }
                    }
                }.body<BQResponse<ListModel<OrderBiddingListModel>>>()
                // Uses the same success and failure split as requestOrderBiddingGeneralReceiving.
                val data = if (response.code != 200) {
                    val msg = msgMapping(response)
                    var jsonStr = ""
                    try {
                        jsonStr = if ((request as Any) is String) {
                            (request as Any) as String
                        } else {
                            JsonHolder.json.encodeToString(request)
                        }
                    } catch (e: Exception) {

                    }
                    throw BQException(response.code, msg, RequestInfo(url, jsonStr, msgMapping(response)))
                } else {
                    response.data
                }

                if (data == null) { // 接口返回data字段为空，如果是DEBUG环境，抛出999
                    if (SessionManager.environment == Environment.DEV) {
                        throw BQException(code = 999, message = "数据返回为空，数据解析失败")
                    } else {
                        throw BQException()
                    }
                } else {
                    return data
                }
            } catch (e: Exception) {
                // Rethrows a BQException and wraps everything else.
                when (e) {
                    is BQException -> throw e
                    else -> {
                        var jsonStr = ""
                        try {
                            jsonStr = if ((request as Any) is String) {
                                (request as Any) as String
                            } else {
                                JsonHolder.json.encodeToString(request)
                            }
                        } catch (e: Exception) {

                        }
                        // Other failures become code 999 with the original message.
                        throw BQException(999, e.message, RequestInfo(url, jsonStr, e.message ?: ""))
                    }
                }
            }
        }
    

        /**
         *  运单绑定拖车/车厢
         */
        @NativeCoroutines
        suspend fun requestOrderBindTrailer(
            transportOrderId: String?,
            trailerId: String?,
        ) {
            // Binds a trailer to a transport order through a JSON POST. Both ids may be null and
            // are placed into the request model as given. Success means only code 200; the Int
            // payload is not used and the function returns Unit.
            val baseObj = OrderBindTrailerRequest(
                transportOrderId = transportOrderId,
                trailerId = trailerId,
            )
            // This endpoint is the URL in every error RequestInfo.
            val endpoint = OrderApi.WaybillModifyTrailerPlateNumber.value

            try {
                // The client is closed as soon as the response body has been read.
                val serverResponse = BQNetworkManager.createClient().use { client ->
                    val response = client.post(endpoint) {
                        contentType(ContentType.Application.Json)
                        setBody(baseObj)
                    }
                    // Decoded inside use.
                    response.body<BQResponse<Int>>()
                }

                when (serverResponse.code) {
                    200 -> {
                        // The payload is evaluated and dropped.
                        serverResponse.data
                    }

                    else -> {
                        // Both message fields hold the mapped text.
                        val errorMessage = msgMapping(serverResponse)
                        val message = msgMapping(serverResponse)
                        throw BQException(
                            serverResponse.code, errorMessage, RequestInfo(
                                endpoint,
                                try {
                                    // The request model is encoded for the report, or an empty
                                    // string is used if encoding throws.
                                    JsonHolder.json.encodeToString(baseObj)
                                } catch (e: Exception) {
                                    ""
                                },
                                message
                            )
                        )
                    }
                }

            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val errorMessage = e.message
                val message = e.message ?: ""
                // Wraps other failures as code 999.
                throw BQException(
                    999, errorMessage, RequestInfo(
                        endpoint,
                        try {
                            JsonHolder.json.encodeToString(baseObj)
                        } catch (e: Exception) {
                            ""
                        },
                        message
                    )
                )

            }
        }

        /**
         * 获取运力接单二维码信息
         */
        @NativeCoroutines
        suspend fun requestOrderCaptainQrCodeDetail(
            qrcodeId: String,
        ): OrderCaptainQrCodeDetailResult? {
            // Loads a captain's QR code detail by id; for example, "q3" gives
            // ?captainUndertakeQrcodeId=q3 after the path. A null payload is returned as null.
            val endpoint = OrderApi.OrderCaptainQrCodeDetail.value + "?captainUndertakeQrcodeId=" + qrcodeId

            try {
                // The client is closed before the response body is read.
                val response = BQNetworkManager.createClient().use { client ->
                    client.get(endpoint)
                }
                // Decoded after the client closes.
                val serverResponse = response.body<BQResponse<OrderCaptainQrCodeDetailResult>>()

                when (serverResponse.code) {
                    200 -> {
                        // Returns the payload even when it is null.
                        return serverResponse.data
                    }

                    else -> {
                        val errorMessage = msgMapping(serverResponse)
                        val message = msgMapping(serverResponse)
                        throw BQException(
                            serverResponse.code, errorMessage, RequestInfo(
                                endpoint,
                                try {
                                    // Uses null-model JSON as the parameter text.
                                    JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                                } catch (e: Exception) {
                                    ""
                                },
                                message
                            )
                        )
                    }
                }

            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val errorMessage = e.message
                val message = e.message ?: ""
                // Wraps other failures as code 999.
                throw BQException(
                    999, errorMessage, RequestInfo(
                        endpoint,
                        try {
                            JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                        } catch (e: Exception) {
                            ""
                        },
                        message
                    )
                )

            }
        }

    

        @NativeCoroutines
        suspend fun requestOrderCaptainQrcodeDetailCheck(qrcodeId: String): Unit {
            // Checks a captain's QR code detail. Success means only code 200; the payload is
            // ignored and Unit is returned.
            val url = OrderApi.OrderCaptainQrcodeDetailCheck.value + "?captainUndertakeQrcodeId=$qrcodeId"
            try {
                // Created outside use so that use can close it.
                val client = BQNetworkManager.createClient()
                // The client is closed before the body is read.
                val response: BQResponse<String> = client.use {
                    it.request {
                        url(url)
                        method = HttpMethod.Get
                    }
                }.body()
                if (response.code == 200) {
                    // The String payload is evaluated and dropped.
                    response.data
                } else {
                    throw BQException(
                        response.code,
                        ResponseMessageMapper.msgMapping(response),
                        RequestInfo(
                            url,
                            try {
                                JsonHolder.json.encodeToString(
                                    EmptyRequestModel.serializer().nullable,
                                    null
                                )
                            } catch (_: Exception) {
                                ""
                            },
                            ResponseMessageMapper.msgMapping(response)
                        )
                    )
                }
            } catch (exception: Exception) {
                // A BQException from the code check is passed on; everything else below becomes
                // code 999.
                if (exception is BQException) throw exception
                val responseJsonString = exception.message ?: ""
                // The exception message serves as both the message and the RequestInfo detail,
                // with an empty detail when the message is null.
                throw BQException(
                    999,
                    exception.message,
                    RequestInfo(
                        url,
                        try {
                            JsonHolder.json.encodeToString(
                                EmptyRequestModel.serializer().nullable,
                                null
                            )
                        } catch (_: Exception) {
                            ""
                        },
                        responseJsonString
                    )
                )
            }
        }
        @NativeCoroutines
        suspend fun requestOrderCaptainQrcodeReceiving(request: OrderReceivingParam): AgentQrcodeReceivingRequest? {
            // Posts an order receiving made through a captain's QR code and returns the data,
            // which may be null.
            val url = OrderApi.OrderCaptainQrcodeReceiving.value
            try {
                val client = BQNetworkManager.createClient()
                // Decoded inside use.
                val response: BQResponse<AgentQrcodeReceivingRequest> = client.use {
                    it.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(request)
                    }.body()
                }
                // The if is the returned value: code 200 yields the payload, possibly null, and
                // any other code throws.
                return if (response.code == 200) {
                    response.data
                } else {
                    throw BQException(
                        response.code,
                        ResponseMessageMapper.msgMapping(response),
                        RequestInfo(
                            url,
                            try {
                                // A String request would be reported as it is; otherwise the
                                // nullable serializer of OrderReceivingParam encodes it.
                                if ((request as Any?) is String) request as String else JsonHolder.json.encodeToString(
                                    OrderReceivingParam.serializer().nullable,
                                    request
                                )
                            } catch (_: Exception) {
                                ""
                            },
                            ResponseMessageMapper.msgMapping(response)
                        )
                    )
                }
            } catch (exception: Exception) {
                // A BQException passes on; any other exception is wrapped below.
                if (exception is BQException) throw exception
                val responseJsonString = exception.message ?: ""
                // Wraps other failures as code 999 with the exception message as the detail.
                throw BQException(
                    999,
                    exception.message,
                    RequestInfo(
                        url,
                        try {
                            if ((request as Any?) is String) request as String else JsonHolder.json.encodeToString(
                                OrderReceivingParam.serializer().nullable,
                                request
                            )
                        } catch (_: Exception) {
                            ""
                        },
                        responseJsonString
                    )
                )
            }
        }
    

        // ========== 订单详情相关 ==========

        
        // 订单校验绑定
        /**
         * 校验订单是否可操作（绑定）
         */
        @NativeCoroutines
        suspend fun requestOrderCheckBinding(orderId: String) {
            // Checks whether the current user may bind to an order. Agents use
            // OrderAgentCheckBinding and every other user identifier uses OrderDriverCheckBinding,
            // both followed by ?orderId= and the id; for example, "o1" gives ?orderId=o1. Success
            // means only code 200.
            val endpoint = if (SessionManager.userIdentifier == UserIdentifier.AGENT) {
                val tmpUrl = OrderApi.OrderAgentCheckBinding.value + "?orderId=" + orderId
                tmpUrl
            } else {
                val tmpUrl = OrderApi.OrderDriverCheckBinding.value + "?orderId=" + orderId
                tmpUrl
            }
            try {
                // The client is closed right after the request; the body is read afterwards
                val response: HttpResponse = BQNetworkManager.createClient().use { client ->
                    val builder = HttpRequestBuilder()
                    // The builder receives the full URL and a GET method.
                    builder.url(endpoint)
                    builder.method = HttpMethod.Get
                    // Executes the request and returns the response out of use, which then closes
                    // the client.
                    HttpStatement(builder, client).execute()
                }
                // Decoded after the client closes. The payload is a String that is never read.
                val apiResponse: BQResponse<String> = response.body()
                // Any non-200 code throws, so returning normally means success.
                if (apiResponse.code != 200) {
                    throw BQException(
                        apiResponse.code,
                        ResponseMessageMapper.msgMapping(apiResponse),
                        RequestInfo(
                            endpoint,
                            try {
                                JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                            } catch (e: Exception) {
                                ""
                            },
                            ResponseMessageMapper.msgMapping(apiResponse)
                        )
                    )
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                // Wraps other failures as code 999.
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        endpoint,
                        try {
                            JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                        } catch (e: Exception) {
                            ""
                        },
                        e.message ?: ""
                    )
                )
            }
        }
        
        // 获取订单详情
        /**
         * 获取订单详情
         * @param orderLineId 子单ID
         */
        @NativeCoroutines
        suspend fun requestOrderDetail(orderLineId: String): DriverOrderModel {
            // Loads the order detail for a sub-order id appended to the path. A missing payload
            // throws.
            val endpoint = OrderApi.OrderDetailJoint.value + orderLineId
            try {
                // The client is closed right after the request; the body is read afterwards
                val response: HttpResponse = BQNetworkManager.createClient().use { client ->
                    val builder = HttpRequestBuilder()
                    builder.url(endpoint)
                    builder.method = HttpMethod.Get
                    HttpStatement(builder, client).execute()
                }
                val apiResponse: BQResponse<DriverOrderModel> = response.body()
                if (apiResponse.code != 200) {
                    throw BQException(
                        apiResponse.code,
                        ResponseMessageMapper.msgMapping(apiResponse),
                        RequestInfo(
                            endpoint,
                            try {
                                JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                            } catch (e: Exception) {
                                ""
                            },
                            ResponseMessageMapper.msgMapping(apiResponse)
                        )
                    )
                }
                // let returns the payload when it is non-null. Otherwise run throws the DEV or
                // default BQException, which the next catch arm passes on.
                apiResponse.data?.let {
                    return it
                } ?: run {
                    throw if (SessionManager.environment == Environment.DEV) {
                        BQException(
                            code = 999,
                            message = "数据返回为空，数据解析失败"
                        )
                    } else {
                        BQException()
                    }
                }

            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        endpoint,
                        try {
                            JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                        } catch (e: Exception) {
                            ""
                        },
                        e.message ?: ""
                    )
                )
            }
        }
        
        
    

        /**
         * 顺风车或者专车司机抢单
         */
        @NativeCoroutines
        suspend fun requestOrderGeneralReceiving(request: OrderGeneralReceivingRequestModel): OrderGeneralReceivingModel {
            // Posts the receiving request of a ride-share or dedicated driver and returns the
            // result.
            val path = OrderApi.OrderGeneralReceiving.value
            return try {
                val response: BQResponse<OrderGeneralReceivingModel> = BQNetworkManager.createClient().use { client ->
                    client.post(path) {
                        contentType(ContentType.Application.Json)
                        request?.let { setBody(it) }
                    }.body()
                }

                // takeIf keeps the code only when it is 200, so let runs only on success and
                // either yields the payload or throws. The let block can never yield null, so the
                // elvis below fires only for other codes. For example, code 500 gives null from
                // takeIf and then a BQException with code 500.
                response.code?.takeIf { it == 200 }?.let {
                    response.data ?: if (SessionManager.environment == Environment.DEV) throw BQException(999, "数据返回为空，数据解析失败") else throw BQException()
                } ?: throw BQException(
                    response.code,
                    msgMapping(response),
                    buildRequestInfo(path, request, msgMapping(response))
                )
            } catch (e: Exception) {
                // The throw expression chooses between passing a BQException through and wrapping
                // everything else as 999.
                throw if (e is BQException) {
                    e
                } else {
                    BQException(
                        999,
                        e.message,
                        buildRequestInfo(path, request, e.message ?: "")
                    )
                }
            }
        }

        /**
         * 司机端订单大厅列表数据
         */
        @NativeCoroutines
        suspend fun requestOrderHallList(request: DriverOrderListRequestModel):  ListModel<DriverOrderModel>{
            // Loads the driver order hall page from CaptainOrderHallPaging with the request model
            // as query parameters.
            val path = OrderApi.CaptainOrderHallPaging.value
            return try {
                // The client is closed right after the request; the body is read afterwards.
                val httpResponse: HttpResponse = BQNetworkManager.createClient().use { client ->
                    client.get(path) {
                        request?.let {
                            val jsonString = JsonHolder.json.encodeToString(request)
                            JsonHolder.json.parseToJsonElement(jsonString).jsonObject.forEach { entry ->
                                if (entry.value !== JsonNull) {
                                    parameter(
                                        entry.key,
                                        if (entry.value is JsonPrimitive && (entry.value as JsonPrimitive).isString) (entry.value as JsonPrimitive).content else entry.value.toString()
                                    )
                                }
                            }
                        }
                    }
                }
                val response: BQResponse<ListModel<DriverOrderModel>> = httpResponse.body()

                // Uses the same takeIf chain as requestOrderGeneralReceiving: code 200 yields data
                // or throws, and any other code throws with that code.
                response.code?.takeIf { it == 200 }?.let {
                    response.data ?: if (SessionManager.environment == Environment.DEV) throw BQException(999, "数据返回为空，数据解析失败") else throw BQException()
                } ?: throw BQException(
                    response.code,
                    msgMapping(response),
                    buildRequestInfo(path, request, msgMapping(response))
                )
            } catch (e: Exception) {
                // Passes a BQException through and wraps everything else as 999.
                throw if (e is BQException) {
                    e
                } else {
                    BQException(
                        999,
                        e.message,
                        buildRequestInfo(path, request, e.message ?: "")
                    )
                }
            }
        }

        /**
         * Builds the request info for an error; the request is sent as is when it is a string,
         * otherwise as JSON, and as an empty string when encoding fails.
         */
        private inline fun <reified T> buildRequestInfo(path: String, request: T?, message: String): RequestInfo {
            // Being inline with a reified T lets encodeToString pick the serializer for the
            // caller's declared type at each call site. A null request encodes as the text null.
            var body = ""
            try {
                body = if (request is String) request else JsonHolder.json.encodeToString(request)
            } catch (e: Exception) {
            }
            return RequestInfo(path, body, message)
        }

    

        @NativeCoroutines
        suspend fun requestOrderQrcode(
            params: OrderQrcodeRequestModel,
        ): OrderQrcodeModel {
            // Requests a captain's order QR code by JSON POST and returns it. paramsJson is filled
            // only while an error is being built.
            val url = OrderApi.CarCaptainQrcodeShowNew.value
            var paramsJson = ""
            try {
                val response: BQResponse<OrderQrcodeModel> =
                    BQNetworkManager.createClient().use {
                        it.post {
                            url(url)
                            contentType(ContentType.Application.Json)
                            setBody(params)
                        }.body()
                    }
                //验证
                if (response.code != 200) {
                    // The mapped message serves as both the exception message and the RequestInfo
                    // detail.
                    val responseMessage = ResponseMessageMapper.msgMapping(response)
                    try {
                        // An encoding failure leaves paramsJson empty.
                        paramsJson = JsonHolder.json.encodeToString(params)
                    } catch (_: Exception) {
                    }
                    throw BQException(
                        response.code,
                        responseMessage,
                        RequestInfo(url, paramsJson, responseMessage)
                    )
                }
                // A null payload on a 200 reply throws the DEV or default BQException.
                val orderQrcodeModel = response.data
                return orderQrcodeModel
                    ?: throw if (SessionManager.environment == Environment.DEV) {
                        BQException(999, "数据返回为空，数据解析失败")
                    } else {
                        BQException()
                    }
            } catch (bqException: BQException) {
                throw bqException
            } catch (ex: Exception) {
                // A transport or decoding failure reaches this point with paramsJson still empty,
                // so the parameters are encoded here.
                try {
                    paramsJson = JsonHolder.json.encodeToString(params)
                } catch (_: Exception) {
                }
                throw BQException(
                    999,
                    ex.message,
                    RequestInfo(url, paramsJson, ex.message ?: "")
                )
            }
        }

        @NativeCoroutines
        suspend fun requestOrderQuotaReminderInfo(
            params: OrderQuotaReminderInfoRequestModel,
        ): OrderQuotaReminderInfoModel {
            // Same structure as requestOrderQrcode, but posts quota reminder parameters and
            // returns the reminder info.
            val url = OrderApi.OrderQuotaReminderInfo.value
            var paramsJson = ""
            try {
                val response: BQResponse<OrderQuotaReminderInfoModel> =
                    BQNetworkManager.createClient().use {
                        it.post {
                            url(url)
                            contentType(ContentType.Application.Json)
                            setBody(params)
                        }.body()
                    }
                //验证
                if (response.code != 200) {
                    // The mapped message serves as both the exception message and the detail.
                    val responseMessage = ResponseMessageMapper.msgMapping(response)
                    try {
                        paramsJson = JsonHolder.json.encodeToString(params)
                    } catch (_: Exception) {
                    }
                    throw BQException(
                        response.code,
                        responseMessage,
                        RequestInfo(url, paramsJson, responseMessage)
                    )
                }
                // A null payload throws the DEV or default BQException.
                val orderQuotaReminderInfoModel = response.data
                return orderQuotaReminderInfoModel
                    ?: throw if (SessionManager.environment == Environment.DEV) {
                        BQException(999, "数据返回为空，数据解析失败")
                    } else {
                        BQException()
                    }
            } catch (bqException: BQException) {
                throw bqException
            } catch (ex: Exception) {
                try {
                    paramsJson = JsonHolder.json.encodeToString(params)
                } catch (_: Exception) {
                }
                throw BQException(
                    999,
                    ex.message,
                    RequestInfo(url, paramsJson, ex.message ?: "")
                )
            }
        }
    

        @NativeCoroutines
        suspend fun requestOrderQuote(request: OrderQuoteOrderRequestModel) {
            // Posts a quote for an order as JSON. Success means only code 200, and the result is
            // Unit.
            val urlStr: String = OrderApi.OrderQuoteOrder.value
            var bodyStr: String = ""
            try {
                val responseBody: BQResponse<EmptyModel?> = BQNetworkManager.createClient().use { client ->
                    val httpResponse: HttpResponse =
                        client.post(urlString = urlStr) {
                            contentType(ContentType.Application.Json)
                            setBody(request)
                        }
                    httpResponse.body<BQResponse<EmptyModel?>>()
                }
                // Checks for null before comparing with 200, so only a code of exactly 200
                // returns.
                if (responseBody.code != null && responseBody.code == 200) {
                    // The payload is evaluated and dropped.
                    responseBody.`data`
                    return
                }
                val msg = responseBody.msgMapping()
                val debugMsg = responseBody.msgMapping()
                try {
                    // A String request would be reported as it is; otherwise it is encoded as
                    // JSON, and bodyStr stays empty if that throws.
                    when (request as Any?) {
                        is String -> {
                            bodyStr = request as String
                        }

                        else -> {
                            bodyStr = JsonHolder.json
                                .encodeToString<OrderQuoteOrderRequestModel?>(request)
                        }
                    }
                } catch (e: Exception) {
                }
                // Throws with the server code, which can be any value other than 200.
                throw BQException(responseBody.code, msg, RequestInfo(urlStr, bodyStr, debugMsg))
            } catch (requestError: BQException) {
                throw requestError
            } catch (otherError: Exception) {
                // Failures other than BQException are reported with code 999
                val otherMsg: String? = otherError.message
                // The detail is the exception message, or an empty string when the message is
                // null.
                val debugMsg: String = if (otherError.message != null) otherError.message!! else ""
                try {
                    when (request as Any?) {
                        is String -> {
                            bodyStr = request as String
                        }

                        else -> {
                            bodyStr = JsonHolder.json
                                .encodeToString<OrderQuoteOrderRequestModel?>(request)
                        }
                    }
                } catch (e: Exception) {
                }
                // Other failures become code 999.
                throw BQException(999, otherMsg, RequestInfo(urlStr, bodyStr, debugMsg))
            }
        }

        @NativeCoroutines
        suspend fun requestQrcodeLoseEfficacy(qrcodeId: String) {
            // Marks a user-defined QR code as no longer valid by GET with the id in the query; for
            // example, "q5" gives ?userDefinedQrcodeId=q5. Success means only code 200.
            val urlStr: String = OrderApi.OrderCheckCustomQrCodeDel.value + "?userDefinedQrcodeId=" + qrcodeId
            var bodyStr: String = ""
            try {
                val httpResponse: HttpResponse = BQNetworkManager.createClient().use { client ->
                    client.get(urlString = urlStr) {}
                }
                // Decoded after the client closes. The String payload is never read.
                val responseBody: BQResponse<String> = httpResponse.body<BQResponse<String>>()
                if (responseBody.code != null && responseBody.code == 200) {
                    responseBody.`data`
                    return
                }
                val msg = responseBody.msgMapping()
                val debugMsg = responseBody.msgMapping()
                try {
                    // There is no request model, so bodyStr is null-model JSON, or empty if
                    // encoding fails.
                    bodyStr = JsonHolder.json
                        .encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                }
                throw BQException(responseBody.code, msg, RequestInfo(urlStr, bodyStr, debugMsg))
            } catch (requestError: BQException) {
                throw requestError
            } catch (otherError: Exception) {
                // Failures other than BQException are reported with code 999
                val otherMsg: String? = otherError.message
                val debugMsg: String = if (otherError.message != null) otherError.message!! else ""
                try {
                    bodyStr = JsonHolder.json
                        .encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                }
                // Other failures become code 999.
                throw BQException(999, otherMsg, RequestInfo(urlStr, bodyStr, debugMsg))
            }
        }

    

        // 挂靠关系列表
        @NativeCoroutines
        suspend fun requestTrailerRelationList(
            role: String?,
            vehicleId: String?,
            orderId: String? = null,
        ): TrailerRelationModel? {
            // Loads trailer relations for a role, a vehicle and an optional order by JSON POST. A
            // missing payload throws.
            val url = OrderApi.TrailerRelationList.value
            // role is sent under the model's userType field.
            val request = TrailerRelationListRequest(userType = role, vehicleId = vehicleId, orderId = orderId)

            // Request body as JSON for error reports; empty when it cannot be encoded
            fun requestBodyString(): String = try {
                // This local function is shared by both error paths, so the request is encoded
                // only when an error is reported.
                val body: Any = request
                if (body is String) {
                    body
                } else {
                    JsonHolder.json.encodeToString<TrailerRelationListRequest?>(request)
                }
            } catch (e: Exception) {
                ""
            }

            // The try yields the nullable data on 200 and throws otherwise.
            val data: TrailerRelationModel? = try {
                val result: BQResponse<TrailerRelationModel> =
                    BQNetworkManager.createClient().use { client ->
                        client.post(url) {
                            contentType(ContentType.Application.Json)
                            setBody(request)
                        }.body()
                    }
                // Any code other than 200 throws with the mapped message.
                if (result.code == 200) {
                    result.data
                } else {
                    throw BQException(
                        result.code,
                        ResponseMessageMapper.msgMapping(result),
                        RequestInfo(
                            url,
                            requestBodyString(),
                            ResponseMessageMapper.msgMapping(result)
                        )
                    )
                }
            } catch (e: BQException) {
                // Passes the server error through unchanged.
                throw e
            } catch (e: Exception) {
                throw BQException(
                    999, e.message, RequestInfo(
                        url, requestBodyString(), e.message ?: ""
                    )
                )
            }
            // A null payload throws the DEV or default BQException instead of being returned.
            return data ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(999, "数据返回为空，数据解析失败")
            } else {
                BQException()
            }
        }
    }
}




// Order requests: each call sends a request, reads the BQResponse and turns failures into BQException.


/**
 * 订单服务相关的 `suspend` 请求封装。
 */


/**
 * Part of the order request class: the driver order list and driver own car list
 * requests, each fetched over the network and unwrapped from the response.
 */






