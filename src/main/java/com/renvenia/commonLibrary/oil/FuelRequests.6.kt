package com.renvenia.commonLibrary.oil

import appconfig.AppConfig
import com.renvenia.common.Environment
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import app.network2.JsonHolder
import kotlinx.serialization.encodeToString

// Fuel order and fuel payment request calls.
class FuelRequests {

    companion object {

        @NativeCoroutines
        suspend fun requestFuelOrderDetail(queryParam: String): FuelOrderDetailModel {
            // queryParam is appended verbatim, with no encoding or separator added here.
            val requestUrl = OilApi.FuelQueryJoint.value + queryParam
            // BQException from the non-200 branch is caught first and rethrown as-is, so business
            // codes are not rewrapped as 999 by the generic catch.
            val data = try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.get(requestUrl)
                }
                val bqResponse: BQResponse<FuelOrderDetailModel> = response.body()

                if (bqResponse.code == 200) {
                    bqResponse.data
                } else {
                    val msg = msgMapping(bqResponse)
                    val requestMsg = msgMapping(bqResponse)
                    val bodyRawStr = try {
                        // A GET sends no body, so the error record stores the JSON encoding of
                        // null as the request body.
                        JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (ignored: Exception) {
                        ""
                    }
                    throw BQException(bqResponse.code, msg, RequestInfo(requestUrl, bodyRawStr, requestMsg))
                }
            } catch (e: BQException) {
                // 区分是否是业务异常
                throw e
            } catch (e: Exception) {
                val msg = e.message ?: ""
                val bodyRawStr = try {
                    JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (ignored: Exception) {
                    ""
                }
                // Any other failure, such as transport or body parsing, becomes code 999 and keeps
                // the original message.
                throw BQException(999, e.message, RequestInfo(requestUrl, bodyRawStr, msg))
            }

            // A 200 reply with null data still fails. In DEV the caller gets code 999 with a
            // message, elsewhere only a default BQException.
            return data ?: throw if (AppConfig.environment == Environment.DEV) {
                BQException(999, "\u6570\u636e\u8fd4\u56de\u4e3a\u7a7a\uff0c\u6570\u636e\u89e3\u6790\u5931\u8d25")
            } else {
                BQException()
            }
        }

        /**
         * description:创建油品消费码
         *
         * @param req 类型 FuelPassivePaymentRequestModel，请求参数model
         */
        @NativeCoroutines
        suspend fun requestFuelPayCode(req: FuelPassivePaymentRequestModel): FuelPassivePaymentModel {

            val requestUrl = OilApi.FuelPassivePayment.value
            val data = try {
                val bqResponse: BQResponse<FuelPassivePaymentModel> = BQNetworkManager.createClient().use { client ->
                    client.post(requestUrl) {
                        contentType(ContentType.Application.Json)
                        setBody(req)
                    }.body()
                }

                if (bqResponse.code == 200) {
                    bqResponse.data
                } else {
                    // 真实业务异常：HTTP正常，但接口返回code不是200,这里抛出一个标准业务状态异常
                    val msg = msgMapping(bqResponse)
                    val requestMsg = msgMapping(bqResponse)
                    // The request payload is recorded for the error. If encoding fails it falls
                    // back to an empty string, so building the exception cannot throw a different
                    // error.
                    val bodyRawStr = try {
                        if ((req as Any) is String) {
                            (req as Any) as String
                        } else {
                            JsonHolder.json.encodeToString<FuelPassivePaymentRequestModel?>(req)
                        }
                    } catch (ignored: Exception) {
                        ""
                    }
                    throw BQException(bqResponse.code, msg, RequestInfo(requestUrl, bodyRawStr, requestMsg))
                }
            } catch (e: BQException) {
                // 区分是否是业务异常
                throw e
            } catch (e: Exception) {
                val msg = e.message ?: ""
                val bodyRawStr = try {
                    if ((req as Any) is String) {
                        (req as Any) as String
                    } else {
                        JsonHolder.json.encodeToString<FuelPassivePaymentRequestModel?>(req)
                    }
                } catch (ignored: Exception) {
                    ""
                }
                throw BQException(999, e.message, RequestInfo(requestUrl, bodyRawStr, msg))
            }

            // As in requestFuelOrderDetail, a null data field on a 200 reply is treated as a
            // failure.
            return data ?: throw if (AppConfig.environment == Environment.DEV) {
                BQException(999, "\u6570\u636e\u8fd4\u56de\u4e3a\u7a7a\uff0c\u6570\u636e\u89e3\u6790\u5931\u8d25")
            } else {
                BQException()
            }
        }
    }
}
