package com.renvenia.commonLibrary.bankCard

import appconfig.AppConfig
import com.renvenia.common.Environment
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.ResponseMessageMapper
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import app.network2.JsonHolder

/**
 * All calls live in the companion. The requests written out here each create their own client and
 * close it through use.
 */
class BankCardRepository {

    companion object {

        @NativeCoroutines
        suspend fun getDriverBankCardList():List<BankCardInfo>
        {
            // A null result becomes an empty list, so callers never receive null.
            return getBQ<List<BankCardInfo>?>(
                url = BankCardApi.DriverBankCardList.value,
                body = EmptyRequestModel()
            )?: emptyList()
        }



        /**
         * 添加或者修改银行卡。
         *
         * 1、bank_id、sub_bank（部分银行没有开户银行）、account_no、username、mobile_encrypt。
         * 其中mobile_encrypt需要先调用获取种子验证码接口1.11，流程如下：
         * 调用1.11，获取seed_id和seed_captcha，
         * 调用密码函数（md5(username+username+username)），获得密码，
         * 调用验证码函数（md5( 密码+5位验证码+密码），获得验证码，
         * 调用手机号加密函数tea_encrypt(username,key)，获取mobile_encrypt。
         *
         * 2、如果没有开户银行，不传或者传‘’空即可
         * 3、有卡是编辑，没有卡是添加 */
        @NativeCoroutines
        suspend fun updateBankCard(request:DriverUpdateBankCardRequest)
        {
            // The returned string is ignored; only completion of the call matters.
            getBQ<String>(url = BankCardApi.DriverBankCardUpdateOrInfo.value, body = request)
        }

        @NativeCoroutines
        suspend fun requestDriverSettlementBillWithdrawCheck(driverSettlementIdList:List<String>): DriverBillWithdrawCheckResponseModel
        {
            val body = DriverBillWithdrawCheckRequestModel(1, driverSettlementIdList)
            val manager = BQNetworkManager
            val requestUrl = BankCardApi.DriverSettlementBillWithdrawCheck.value
            val data: DriverBillWithdrawCheckResponseModel?
            try {
                // The response body is read before the client is closed
                val response = manager.createClient().use { client ->
                    client.post {
                        url(requestUrl)
                        contentType(ContentType.Application.Json)
                        setBody(body)
                    }.body<BQResponse<DriverBillWithdrawCheckResponseModel>>()
                }
                // Only code 200 counts as success. Any other code is thrown with the mapped
                // message and the request for context.
                if (response.code == 200) {
                    data = response.data
                } else {
                    val code = response.code
                    val message = ResponseMessageMapper.msgMapping(response)
                    val detail = ResponseMessageMapper.msgMapping(response)
                    val requestBody = try {
                        // If encoding fails, the request body falls back to an empty string, so
                        // the server error is still thrown.
                        JsonHolder.json.encodeToString<DriverBillWithdrawCheckRequestModel?>(body)
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(code, message, RequestInfo(requestUrl, requestBody, detail))
                }
            } catch (e: BQException) {
                // Rethrown unchanged so the generic catch below does not rewrap a server error as
                // code 999.
                throw e
            } catch (e: Exception) {
                val requestBody = try {
                    JsonHolder.json.encodeToString<DriverBillWithdrawCheckRequestModel?>(body)
                } catch (e2: Exception) {
                    ""
                }
                // Any other failure, such as transport or decoding, becomes code 999, with the
                // exception message as the detail.
                throw BQException(999, e.message, RequestInfo(requestUrl, requestBody, e.message ?: ""))
            }
            // A 200 response with null data is still a failure. In DEV it carries code 999 and a
            // readable message; elsewhere the default BQException is thrown.
            return data ?: throw if (AppConfig.environment == Environment.DEV) {
                BQException(999, "\u6570\u636e\u8fd4\u56de\u4e3a\u7a7a\uff0c\u6570\u636e\u89e3\u6790\u5931\u8d25")
            } else {
                BQException()
            }
        }
        @NativeCoroutines
        suspend fun requestMyBankCard(): BankCardInfo
        {
            val manager = BQNetworkManager
            val requestUrl = BankCardApi.DriverBankCardInfo.value
            val data: BankCardInfo?
            try {
                // The client is closed before the response body is read
                val httpResponse = manager.createClient().use { client ->
                    client.get {
                        url(requestUrl)
                    }
                }
                val response = httpResponse.body<BQResponse<BankCardInfo>>()
                if (response.code == 200) {
                    data = response.data
                } else {
                    val code = response.code
                    val message = ResponseMessageMapper.msgMapping(response)
                    val detail = ResponseMessageMapper.msgMapping(response)
                    val requestBody = try {
                        // The GET sends no body, so null is encoded only to fill the request info.
                        JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(code, message, RequestInfo(requestUrl, requestBody, detail))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val requestBody = try {
                    JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e2: Exception) {
                    ""
                }
                throw BQException(999, e.message, RequestInfo(requestUrl, requestBody, e.message ?: ""))
            }
            // Same rule as the withdraw check: null data after a 200 is thrown, with a readable
            // message only in DEV.
            return data ?: throw if (AppConfig.environment == Environment.DEV) {
                BQException(999, "\u6570\u636e\u8fd4\u56de\u4e3a\u7a7a\uff0c\u6570\u636e\u89e3\u6790\u5931\u8d25")
            } else {
                BQException()
            }
        }
    }

}
