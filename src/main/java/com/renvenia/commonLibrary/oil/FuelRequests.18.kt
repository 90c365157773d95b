package com.renvenia.commonLibrary.oil

import com.renvenia.common.Environment
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import app.platform.SessionManager
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import app.network2.JsonHolder

// The companion holds the suspend requests that fetch trade history detail and
// transport detail with an oil card.
class FuelRequests {

    companion object {

        /**
         * 请求交易记录详情
         */
        @NativeCoroutines
        suspend fun requestTradeHistoryDetail(supplyID: String, userSelectedCardNo: String): TradeHistoryDetailModel {
            // Declared outside the try so that the catch blocks can report the URL.
            var url = ""
            var jsonString = ""
            url = OilApi.TradeHistoryDetail.value
            // Example: supplyID "A1" and card "62" give "?identifyNumber=A1&cardNumber=62".
            val queryParams = "?identifyNumber=$supplyID&cardNumber=$userSelectedCardNo"
            url += queryParams
            try {
                val client: HttpClient = BQNetworkManager.createClient()
                // A new client is created for each call and closed by use when the block ends.
                val response: HttpResponse = client.use {
                    it.get {
                        url(url)
                    }
                }
                val bqResponse: BQResponse<TradeHistoryDetailModel> = response.body()

                // Only code 200 counts as success; any other code becomes a BQException with the
                // mapped message.
                if (bqResponse.code == 200) {
                    val data = bqResponse.data
                    data?.let {
                        return data
                    } ?: run {
                        val simulatedCode = 999
                        val simulatedMsg = "数据返回为空，数据解析失败"
                        // Only DEV gets the explicit code and message; other environments throw a
                        // default BQException.
                        throw if (SessionManager.getEnvironment() == Environment.DEV) {
                            BQException(simulatedCode, simulatedMsg)
                        } else {
                            BQException()
                        }
                    }

                } else {
                    // A GET request has no body, so the request info records it as null.
                    var requestJson = ""
                    try {
                        // An encoding failure is swallowed so that it cannot replace the server
                        // error thrown next.
                        requestJson = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                    }
                    throw BQException(bqResponse.code, bqResponse.msgMapping(), RequestInfo(url, requestJson, bqResponse.msgMapping()))
                }
            } catch (e: BQException) {
                // Rethrown as is so the generic catch below does not rewrap the code and message
                // built above into code 999.
                throw e
            }  catch (e: Exception) {
                try {
                    jsonString = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                }
                // Any other failure, such as a network or body decoding error, becomes code 999
                // carrying the full request URL and the exception message.
                throw BQException(999, e.message, RequestInfo(url, jsonString, e.message ?: ""))
            }
        }

        /**
         * 请求运输记录详情(油卡联名方式)
         */
        @NativeCoroutines
        suspend fun requestTransportDetailWithOilCard(waybillNumber: String, identifyNumber: String): TransportDetailWithOilCardModel {
            var url = ""
            var jsonString = ""
            // Example: waybill "W1" and identify number "I2" append "/W1/I2" to the base path.
            url = OilApi.WaybillFuelDetailJoint.value+"/$waybillNumber/$identifyNumber"
            try {
                val client: HttpClient = BQNetworkManager.createClient()
                val response: HttpResponse = client.use {
                    it.get {
                        url(url)
                    }
                }
                val bqResponse: BQResponse<TransportDetailWithOilCardModel> = response.body()

                if (bqResponse.code == 200) {
                    val data = bqResponse.data
                    data?.let {
                        return data
                    } ?: run {
                        val simulatedCode = 999
                        val simulatedMsg = "数据返回为空，数据解析失败"
                        throw if (SessionManager.getEnvironment() == Environment.DEV) {
                            BQException(simulatedCode, simulatedMsg)
                        } else {
                            BQException()
                        }
                    }

                } else {
                    // A GET request has no body, so the request info records it as null.
                    var requestJson = ""
                    try {
                        requestJson = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                    }
                    throw BQException(bqResponse.code, bqResponse.msgMapping(), RequestInfo(url, requestJson, bqResponse.msgMapping()))
                }
            } catch (e: BQException) {
                // Rethrown as is so the generic catch below does not rewrap the code and message
                // built above into code 999.
                throw e
            }  catch (e: Exception) {
                try {
                    jsonString = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                }
                throw BQException(999, e.message, RequestInfo(url, jsonString, e.message ?: ""))

            }
        }
    }
}
