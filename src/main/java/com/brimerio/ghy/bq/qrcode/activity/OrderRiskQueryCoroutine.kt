/*
 * Queries order risk with the same request and the same null rules as OrderRiskCheckCoroutine,
 * using shipperId and the amount unit value.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.waybill.RiskModel
import com.renvenia.commonLibrary.waybill.WaybillRequests

/**
 * 风控查询方法协程
 */
suspend fun QrcodeCaptainOrderDetailsActivity.OrderRiskQueryCoroutine(amountUnitValue: String?): RiskModel? {
    return WaybillRequests.requestOrderRisk(
        orderDetailModel?.shipperId ?: return null,
        amountUnitValue ?: return null
    )
}
