/*
 * Passes the enterprise type and id, nulls included, unchanged to the shared change-contract
 * request.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.common.CommonIntent

suspend fun QrcodeCaptainOrderDetailsActivity.driverChangeContractRequest(
    enterpriseType: Int?, enterpriseId: Long?
) {
    CommonIntent.requestDriverChangeContract(enterpriseType, enterpriseId)
}
