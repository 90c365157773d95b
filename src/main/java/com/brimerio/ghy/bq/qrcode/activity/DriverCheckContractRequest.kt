package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.common.AgreementModel
import com.renvenia.commonLibrary.common.CommonIntent

/**
 * A null result makes CheckContractResultHandler fall through to robOrderShow.
 */
suspend fun QrcodeCaptainOrderDetailsActivity.driverCheckContractRequest(orderId: String): AgreementModel? {
    return CommonIntent.requestDriverCheckContract(orderId = orderId)
}
