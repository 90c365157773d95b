package com.renvenia.commonLibrary.mailingReceipt

import com.renvenia.common.Environment
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.EmptyRequestModel
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.http.HttpMethod
import app.platform.SessionManager

class MailingReceiptRepository {

    /**
     * The requests live in the companion object, so callers use them without creating an instance.
     */
    companion object {

        /**
         * Unlike requestExpressAddressDetail, this returns null to the caller when the response is
         * empty instead of throwing.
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
            // The id is joined directly onto ExpressAddressJoint with no separator added, so that
            // value must already end where the id belongs in the path.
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
            return responseModel
        }
    }
}
