package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.common.AgreementModel
import com.renvenia.commonLibrary.common.CommonIntent

class DriverCheckContractRequest(private val orderId: String?) {
    /**
     * The named argument makes orderId bind to its own parameter instead of the first one.
     */
    suspend fun request(): AgreementModel? {
        // The first parameter keeps its default value.
        return CommonIntent.requestDriverCheckContract(orderId = orderId)
    }
}
