/*
 * Wraps four HTTP calls for the customer and shipper lists: paged listing, keyword search,
 * claiming a shipper with POST, and deleting one with DELETE. Each call builds its own client
 * through BQNetworkManager, closes it with use, and decodes the body into a BQResponse envelope
 * whose code field decides success. Any failure leaves as a BQException carrying a RequestInfo
 * with the URL, the serialized request and a message. The calls share no state and can be made in
 * any order.
 */
package com.renvenia.commonLibrary.myCustomer

import com.renvenia.common.Environment
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.encodeURLQueryComponent
import io.ktor.utils.io.core.use
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import app.network2.JsonHolder
import app.platform.SessionManager

/**
 * 序列化请求参数，失败时返回空字符串
 */
private fun <T : Any> KSerializer<T>.encodeToStringSafe(value: T?): String {
    // Starts empty so that a serialization exception, which is swallowed below, makes the empty
    // string the returned value.
    var result = ""
    try {
        // Strings are passed through as they are rather than JSON-quoted, so "abc" is recorded as
        // abc. Other values use the nullable serializer, so a null value is recorded as the JSON
        // text null.
        result = if (value is String) value else JsonHolder.json.encodeToString(this.nullable, value)
    } catch (exception: Exception) {
    }
    return result
}

class MyCustomerService {
    /**
     * The service keeps no instance state; every request is a companion function, called without
     * creating an object.
     */
    companion object {

        /**
         * 我的货主列表
         * @return ListModel<MyCustomerModel>
         *
         * @throws BQException
         *
         */
        @NativeCoroutines
        suspend fun requestMyCustomerList(params: MyCustomerListRequestModel): ListModel<MyCustomerModel> {

            // Resolved before the try block so that both catch branches can put the URL into
            // RequestInfo.
            val urlString = MyCustomerApi.CustomerPaging.value

            try {
                // A fresh client is made for each call; use closes it even when the request
                // throws.
                val client = BQNetworkManager.createClient()
                val response: BQResponse<ListModel<MyCustomerModel>> = client.use {
                    it.get(urlString) {
                        params?.let {
                            // The model is encoded to JSON and its top-level fields become query
                            // parameters; for example {"page":1,"name":"a"} becomes page=1&name=a.
                            val jsonStr = JsonHolder.json.encodeToString(
                                MyCustomerListRequestModel.serializer(), it
                            )
                            JsonHolder.json.parseToJsonElement(jsonStr).jsonObject.forEach {
                                // Null fields are left out of the query entirely rather than sent
                                // as the text null.
                                if (it.value !is JsonNull) {
                                    // String primitives send their raw content without quotes.
                                    // Numbers, booleans and nested objects or arrays send their
                                    // JSON text, so a nested {"a":1} is sent literally as {"a":1}.
                                    parameter(
                                        it.key, if (it.value is JsonPrimitive &&
                                            (it.value as JsonPrimitive).isString
                                        ) {
                                            (it.value as JsonPrimitive).content
                                        } else {
                                            it.value.toString()
                                        }
                                    )
                                }
                            }
                        }
                    }
                }.body()

                // The code checked here is the envelope's code field, not the HTTP status; any
                // value other than 200 becomes a BQException with the mapped message.
                if (response.code != 200) {
                    throw BQException(
                        response.code,
                        response.msgMapping(),
                        RequestInfo(
                            urlString,
                            MyCustomerListRequestModel.serializer().encodeToStringSafe(
                                params
                            ),
                            response.msgMapping(),
                        )
                    )
                }
                val data = response.data
                // A 200 reply with null data still fails. The DEV environment gets a descriptive
                // 999 error, and other environments get a default BQException.
                data ?: throw if (SessionManager.environment == Environment.DEV) {
                    BQException(999, "数据返回为空，数据解析失败")
                } else {
                    BQException()
                }
                return data
            } catch (bqException: BQException) {
                // Rethrown unchanged so that errors raised above keep their own code instead of
                // being rewrapped as 999.
                throw bqException
            } catch (exception: Exception) {
                // Network, decoding and other exceptions all collapse to code 999 and carry the
                // exception message.
                throw BQException(
                    999,
                    exception.message,
                    RequestInfo(
                        urlString,
                        MyCustomerListRequestModel.serializer().encodeToStringSafe(params),
                        exception.message ?: "",
                    )
                )
            }
        }

        /**
         *  搜索货主列表
         * @return List<ShipperModel>
         *
         * @throws BQException
         */
        @NativeCoroutines
        suspend fun requestSearchShipperList(keyword: String): List<ShipperModel> {

            // Validation happens before any network call and uses code 9999.
            if (keyword.isEmpty()) {
                throw BQException(9999, "请输入检索条件")
            }
            // Spaces are ignored when counting, so " a b " passes with a length of 2 while "a "
            // fails with a length of 1. The keyword is still sent with its spaces.
            if (keyword.replace(" ", "").length < 2) {
                throw BQException(9999, "请输入两字及以上")
            }
            // The keyword is URL-encoded into the query string by hand, because the request block
            // below adds no parameters.
            val urlString = MyCustomerApi.CustomerSearch.value + "?keyword=${keyword.encodeURLQueryComponent()}"

            try {
                val client = BQNetworkManager.createClient()
                val response: BQResponse<List<ShipperModel>> = client.use {
                    it.get(urlString) {
                    }
                }.body()

                // The search has no request body, so RequestInfo records the serialization of null
                // from EmptyRequestModel.
                if (response.code != 200) {
                    throw BQException(
                        response.code,
                        response.msgMapping(),
                        RequestInfo(
                            urlString,
                            EmptyRequestModel.serializer().encodeToStringSafe(null),
                            response.msgMapping(),
                        )
                    )
                }
                val data = response.data
                data ?: throw if (SessionManager.environment == Environment.DEV) {
                    BQException(999, "数据返回为空，数据解析失败")
                } else {
                    BQException()
                }
                return data
            } catch (bqException: BQException) {
                throw bqException
            } catch (exception: Exception) {
                throw BQException(
                    999,
                    exception.message,
                    RequestInfo(
                        urlString,
                        EmptyRequestModel.serializer().encodeToStringSafe(null),
                        exception.message ?: "",
                    )
                )
            }
        }

        /**
         * 领取到我的客户
         * @param shipperId String
         * @throws BQException
         */
        @NativeCoroutines
        suspend fun requestAddShipper(shipperId: String) {

            // The id is appended to the path without URL encoding.
            val urlString = MyCustomerApi.CustomerJoint.value + shipperId

            try {
                val client = BQNetworkManager.createClient()
                // Here the body is decoded inside the use block, before the client is closed.
                val response: BQResponse<String> = client.use {
                    it.post(urlString) {
                        // The content type is set as JSON although no body is attached.
                        contentType(ContentType.Application.Json)
                    }.body<BQResponse<String>>()
                }

                if (response.code != 200) {
                    throw BQException(
                        response.code,
                        response.msgMapping(),
                        RequestInfo(
                            urlString,
                            EmptyRequestModel.serializer().encodeToStringSafe(null),
                            response.msgMapping(),
                        )
                    )
                }

                // The data is not returned; for this call, success means only that the envelope
                // code was 200.
                response.data
                return
            } catch (bqException: BQException) {
                throw bqException
            } catch (exception: Exception) {
                throw BQException(
                    999,
                    exception.message,
                    RequestInfo(
                        urlString,
                        EmptyRequestModel.serializer().encodeToStringSafe(null),
                        exception.message ?: "",
                    )
                )
            }
        }

        /**
         * 用户删除我的客户
         * @param shipperCode String
         * @throws BQException
         */
        @NativeCoroutines
        suspend fun requestDeleteCustomer(shipperCode: String) {

            // Uses the same CustomerJoint base path as requestAddShipper; only the HTTP verb
            // DELETE differs, and the identifier is a shipper code.
            val urlString = MyCustomerApi.CustomerJoint.value + shipperCode

            try {
                val client = BQNetworkManager.createClient()
                val response: BQResponse<String> = client.use {
                    it.delete(urlString) {
                        contentType(ContentType.Application.Json)
                    }.body<BQResponse<String>>()
                }

                if (response.code != 200) {
                    throw BQException(
                        response.code,
                        response.msgMapping(),
                        RequestInfo(
                            urlString,
                            EmptyRequestModel.serializer().encodeToStringSafe(null),
                            response.msgMapping(),
                        )
                    )
                }

                // As with adding, the payload is ignored and the function returns Unit once the
                // code is 200.
                response.data
                return
            } catch (bqException: BQException) {
                throw bqException
            } catch (exception: Exception) {
                // Same wrapping as the other calls: any exception that is not a BQException
                // becomes code 999 with the URL and the empty request recorded.
                throw BQException(
                    999,
                    exception.message,
                    RequestInfo(
                        urlString,
                        EmptyRequestModel.serializer().encodeToStringSafe(null),
                        exception.message ?: "",
                    )
                )
            }
        }
    }
}
