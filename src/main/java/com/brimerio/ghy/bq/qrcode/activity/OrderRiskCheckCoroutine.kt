/*
 * Runs the order risk request with the held order's shipperId and the given amount unit value.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.waybill.RiskModel
import com.renvenia.commonLibrary.waybill.WaybillRequests

/**
 * 风控校验方法协程
 */
suspend fun QrcodeCaptainOrderDetailsActivity.OrderRiskCheckCoroutine(amountUnitValue: String?): RiskModel? {
    // If either value is null, the function returns null and sends no request.
    return WaybillRequests.requestOrderRisk(
        orderDetailModel?.shipperId ?: return null,
        amountUnitValue ?: return null
    )
}
