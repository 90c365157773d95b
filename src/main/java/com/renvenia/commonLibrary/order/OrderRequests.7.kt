package com.renvenia.commonLibrary.order

import com.renvenia.common.Environment
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.driverManager.DriverManagerModel
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.encodeURLQueryComponent
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import app.platform.SessionManager
import app.network2.JsonHolder

// Order requests: each call sends a request, reads the BQResponse and turns failures into BQException.
class OrderRequests {
    companion object {

        @NativeCoroutines
        suspend fun requestAssignCaptainOrder(param: AssignCaptainOrderRequestModel): AssignCaptainOrderModel {
            // Stays empty unless serialization below succeeds, so RequestInfo always gets a
            // string.
            var errorParameter = ""
            val url = OrderApi.OrderCaptainAssign.value
            try {
                // A new client is made on every call and closed by use when the call ends.
                val client = BQNetworkManager.createClient()

                // The body is decoded inside use, before the client is closed.
                val result: BQResponse<AssignCaptainOrderModel> = client.use {
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(param)
                    }.body()
                }

                result.let {
                    // The code checked is the one inside the response body. When it is 200 but
                    // data is null, DEV builds get 999 with a parse message and other builds get a
                    // default BQException.
                    if (result.code == 200) {
                        // data为空
                        return result.data ?: throw if (SessionManager.environment == Environment.DEV) BQException(999, "数据返回为空，数据解析失败") else BQException()
                    } else {
                        try {
                            // The request is serialized only on failure, to record what was sent.
                            errorParameter = JsonHolder.json.encodeToString<AssignCaptainOrderRequestModel?>(param)
                        } catch (serializationError: Exception) {
                            // the parameter text stays empty when it cannot be serialized
                        }
                        throw BQException(it.code, msgMapping(it), RequestInfo(url, errorParameter, msgMapping(it)))
                    }


                }


            } catch (e: BQException) {
                // Rethrown untouched so that the errors raised above keep their code and are not
                // wrapped again as 999 by the catch below.
                throw e
            } catch (e: Exception) {
                try {
                    errorParameter = JsonHolder.json.encodeToString<AssignCaptainOrderRequestModel?>(param)
                } catch (serializationError: Exception) {
                    // the parameter text stays empty when it cannot be serialized
                }
                // Network and decoding failures become code 999. A null message becomes an empty
                // detail text.
                throw BQException(999, e.message, RequestInfo(url, errorParameter, e.message ?: ""))
            }

        }

        @NativeCoroutines
        suspend fun requestBindingDriverList(param: CaptainSearchDriverRequestModel): ListModel<DriverManagerModel> {
            var errorParameter = ""
            // Only driverName is encoded for the query, so spaces or & in a name don't split it.
            // The other values go in as their plain text.
            val url = OrderApi.DriverVehicleCaptainDriverBindingList.value + "?driverName=${param.driverName.encodeURLQueryComponent()}&phone=${param.phone}&pageNum=${param.pageNum}&pageSize=${param.pageSize}&orderType=${param.orderType}"
            try {
                val client = BQNetworkManager.createClient()

                val response = client.use {
                    client.get(url) {
                    }
                }
                val result: BQResponse<ListModel<DriverManagerModel>> = response.body()

                result.let {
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
                    errorParameter = JsonHolder.json.encodeToString<CaptainSearchDriverRequestModel?>(null)
                } catch (serializationError: Exception) {
                    // the parameter text stays empty when it cannot be serialized
                }
                throw BQException(999, e.message, RequestInfo(url, errorParameter, e.message ?: ""))
            }
        }

    }


}
