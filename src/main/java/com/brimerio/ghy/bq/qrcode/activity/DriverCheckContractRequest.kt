package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.common.AgreementModel
import com.renvenia.commonLibrary.common.CommonIntent

class DriverCheckContractRequest(private val orderId: String?) {
    /**
     * The order id goes in as shieldNo, the request's orderId.
     */
    suspend fun request(): AgreementModel? {
        // The first parameter keeps its default value.
        return CommonIntent.requestDriverCheckContract(null, shieldNo = orderId)
    }
}
