/*
 * Suspend callable that runs the order risk check for the order's shipper and a given amount unit
 * value.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.waybill.OrderRiskResult
import com.renvenia.commonLibrary.waybill.WaybillApi

class AmountOrderRiskCheckCoroutine(private val activity: QrcodeCaptainOrderDetailsActivity, private val amountUnitValue: String?) {
    suspend operator fun invoke(): OrderRiskResult? {
        // If the order detail, the shipper id or the amount is null, the call returns null and
        // skips the request.
        return WaybillApi.requestOrderRisk(
            activity.orderDetail?.shipperId ?: return null,
            amountUnitValue ?: return null
        )
    }
}
