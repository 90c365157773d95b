/*
 * Calls three reverse-bidding endpoints: fetching one bidding's detail, a paged bidding list, and
 * submitting a bid price. Each call reads SessionManager.userIdentifier and picks the agent
 * endpoint when it is AGENT, or the captain endpoint for anything else. Each call then opens a
 * fresh client from BQNetworkManager and unwraps the BQResponse envelope. Every failure leaves as
 * a BQException, and a RequestInfo with the URL and serialized parameters is attached when the
 * failure comes from the server code or the transport.
 */
package com.renvenia.commonLibrary.bidding

import com.renvenia.common.Environment
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.common.ListModel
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
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import app.network2.JsonHolder
import app.platform.SessionManager

/**
 * Holds no state; every function lives in the companion, so callers use
 * BiddingRepository.requestBiddingDetail and the others without an instance.
 */
class BiddingRepository {
    companion object {
        /**
         * The NativeCoroutines annotation lets the KMP-NativeCoroutines plugin generate wrappers
         * so native callers can invoke these suspend functions.
         */
        @NativeCoroutines
        suspend fun requestBiddingDetail(id:String):BiddingDetailModel{
            val apiUrl = if (SessionManager.userIdentifier == UserIdentifier.AGENT){
                // The id is appended to the query string as-is, without URL encoding; id "42"
                // gives the detail path followed by "?id=42".
                BiddingApi.AgentOrderReverseBiddingDetail.value + "?id="+id
            }else{
                BiddingApi.CaptainOrderReverseBiddingDetail.value + "?id="+id
            }
            try {
                // The client is closed before the response body is read
                val response = BQNetworkManager.createClient().use { client -> client.get(apiUrl) }
                val resp = response.body<BQResponse<BiddingDetailModel>>()

                // A 200 code with null data still fails: in DEV the exception carries code 999 and
                // a message, elsewhere a default BQException is thrown.
                if (resp.code == 200) {
                    return resp.data ?:  if (SessionManager.environment == Environment.DEV) {
                        throw BQException(999, "数据返回为空，数据解析失败")
                    } else {
                        throw BQException()
                    }
                } else {
                    // The request parameter is serialized for the error report; empty if that fails
                    val paramJson = try {
                        JsonHolder.json.encodeToString<BiddingListRequestModel?>(null)
                    } catch (e: Exception) {
                        ""
                    }
                    // Non-200 codes keep the server's code, and msgMapping(resp) supplies both the
                    // exception message and the RequestInfo message.
                    throw BQException(resp.code, msgMapping(resp), RequestInfo(apiUrl, paramJson, msgMapping(resp)))
                }
            }catch (e: BQException) {
                throw e
            } catch (ex: Exception) {
                val paramJson = try {
                    JsonHolder.json.encodeToString<BiddingListRequestModel?>(null)
                } catch (e: Exception) {
                    ""
                }
                // Transport, timeout and body-decoding errors all become code 999; a null
                // exception message becomes an empty string in RequestInfo.
                throw BQException(999, ex.message, RequestInfo(apiUrl, paramJson, ex.message ?: ""))
            }
        }

        @NativeCoroutines
        suspend fun requestBiddingPaging(requestModel: BiddingListRequestModel):ListModel<BiddingListModel>{
            val apiUrl = if (SessionManager.userIdentifier == UserIdentifier.AGENT){
                BiddingApi.AgentOrderReverseBiddingPaging.value
            }else{
                BiddingApi.CaptainOrderReverseBiddingPaging.value
            }
            try {
                // The body is decoded inside use, so it is read before the client is closed.
                val resp = BQNetworkManager.createClient().use { client ->
                    client.post(apiUrl) {
                        contentType(ContentType.Application.Json)
                        setBody(requestModel)
                    }.body<BQResponse<ListModel<BiddingListModel>>>()
                }

                if (resp.code == 200) {
                    return resp.data ?: if (SessionManager.environment == Environment.DEV) {
                        throw BQException(999, "数据返回为空，数据解析失败")
                    } else {
                        throw BQException()
                    }
                } else {
                    val paramJson = try {
                        // If the request model cannot be serialized, the report gets an empty
                        // string so the original error is still thrown.
                        JsonHolder.json.encodeToString<BiddingListRequestModel?>(requestModel)
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(resp.code, msgMapping(resp), RequestInfo(apiUrl, paramJson, msgMapping(resp)))
                }
            }catch (e: BQException) {
                throw e
            } catch (ex: Exception) {
                val paramJson = try {
                    JsonHolder.json.encodeToString<BiddingListRequestModel?>(requestModel)
                } catch (e: Exception) {
                    ""
                }
                throw BQException(999, ex.message, RequestInfo(apiUrl, paramJson, ex.message ?: ""))
            }
        }

        @NativeCoroutines
        suspend fun requestReverseBiddingOrderPrice(price:Double, id:String){
            // The price is sent without any range check here; zero or negative values go to the
            // server unchanged.
            val parameter = ReverseBiddingOrderPriceRequestModel(biddingPrice = price, reverseBiddingId = id)
            val apiUrl = if (SessionManager.userIdentifier == UserIdentifier.AGENT){
                BiddingApi.AgentOrderReverseBiddingPrice.value
            }else{
                BiddingApi.CaptainOrderReverseBiddingPrice.value
            }
            try {
                val resp = BQNetworkManager.createClient().use { client ->
                    client.post(apiUrl) {
                        contentType(ContentType.Application.Json)
                        setBody(parameter)
                    }.body<BQResponse<String>>()
                }

                // Success is judged by the code alone and returns Unit, so callers learn of a
                // rejected bid only through the thrown BQException.
                if (resp.code == 200) {
                    return
                } else {
                    val paramJson = try {
                        JsonHolder.json.encodeToString<ReverseBiddingOrderPriceRequestModel?>(parameter)
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(resp.code, msgMapping(resp), RequestInfo(apiUrl, paramJson, msgMapping(resp)))
                }
            }catch (e: BQException) {
                throw e
            } catch (ex: Exception) {
                val paramJson = try {
                    JsonHolder.json.encodeToString<ReverseBiddingOrderPriceRequestModel?>(parameter)
                } catch (e: Exception) {
                    ""
                }
                throw BQException(999, ex.message, RequestInfo(apiUrl, paramJson, ex.message ?: ""))
            }
        }
    }
}
