/*
 * Fetches the driver's credit level and credit score from two GET endpoints, returning either the
 * parsed model or a BQException. Both methods follow the same path: create a client, send the
 * request, decode the BQResponse envelope, then check its code and data. A non-200 code becomes a
 * BQException with the mapped message and request info. A 200 with null data also throws. Any
 * other exception is wrapped with code 999.
 */
package com.renvenia.commonLibrary.creditApi

import com.renvenia.common.Environment
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import app.platform.SessionManager
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.http.HttpMethod
import app.numeric.CommonUtils

class CreditService() {


    /**
     * The methods sit in the companion object, so callers need no CreditService instance.
     */
    companion object {


        @NativeCoroutines
        suspend fun requestCreditLevel(): CreditLevelModel {
            // The URL is read before the try block so both catch branches can report it in
            // RequestInfo.
            val url = CreditApi.DriverCreditLevel.value
            return try {
                // A client is created for each call, and use closes it when the request block
                // finishes.
                val response = BQNetworkManager.createClient().use { client ->
                    client.request(url) {
                        method = HttpMethod.Get
                    }
                }.body<BQResponse<CreditLevelModel>>()

                if (response.code == 200) {
                    // A 200 response without data counts as a failure, not as an empty model.
                    return response.data ?: run {
                        // In DEV the exception carries code 999 and a fixed message; in other
                        // environments it uses BQException's default arguments.
                        if (SessionManager.environment == Environment.DEV) {
                            throw BQException(
                                999,
                                "\u6570\u636e\u8fd4\u56de\u4e3a\u7a7a\uff0c\u6570\u636e\u89e3\u6790\u5931\u8d25"
                            )
                        } else {
                            throw BQException()
                        }
                    }
                } else {
                    // GET request without a body, so the recorded request body is null
                    throw BQException(
                        response.code,
                        msgMapping(response),
                        RequestInfo(
                            url,
                            CommonUtils.jsonState<EmptyRequestModel?>(null),
                            msgMapping(response)
                        )
                    )
                }
            } catch (e: BQException) {
                // This rethrow keeps the exceptions built above from being caught and rewrapped as
                // code 999 by the generic catch below.
                throw e
            } catch (e: Exception) {
                // Transport and decoding failures end up here; e.message may be null, so
                // RequestInfo receives an empty string instead.
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        url,
                        CommonUtils.jsonState<EmptyRequestModel?>(null),
                        e.message ?: ""
                    )
                )
            }


        }

        /**
         * Follows the same flow as requestCreditLevel, differing only in the endpoint and the
         * decoded model type.
         */
        @NativeCoroutines
        suspend fun requestCreditScore(): CreditScoreModel {
            val url = CreditApi.DriverCreditScore.value
            return try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.request(url) {
                        method = HttpMethod.Get
                    }
                }.body<BQResponse<CreditScoreModel>>()

                if (response.code == 200) {
                    return response.data ?: run {
                        if (SessionManager.environment == Environment.DEV) {
                            throw BQException(
                                999,
                                "\u6570\u636e\u8fd4\u56de\u4e3a\u7a7a\uff0c\u6570\u636e\u89e3\u6790\u5931\u8d25"
                            )
                        } else {
                            throw BQException()
                        }
                    }
                } else {
                    throw BQException(
                        response.code,
                        msgMapping(response),
                        RequestInfo(
                            url,
                            CommonUtils.jsonState<EmptyRequestModel?>(null),
                            msgMapping(response)
                        )
                    )
                }
            } catch (e: BQException) {
                // As above, this prevents exceptions from the code checks from being rewrapped.
                throw e
            } catch (e: Exception) {
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        url,
                        CommonUtils.jsonState<EmptyRequestModel?>(null),
                        e.message ?: ""
                    )
                )
            }
        }
    }

}
