/*
 * Fetches the order risk result from the activity's current order model.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.waybill.OrderRiskResult
import com.renvenia.commonLibrary.waybill.WaybillApi

class OrderRiskRequest(val activity: QrcodeOrderDetailsActivity) {
    suspend operator fun invoke(): OrderRiskResult? {
        // Returns null without a request if the model, shipperId or cargoAmountTypeName is null.
        return WaybillApi.requestOrderRisk(
            (activity.driverOrderModel?.shipperId ?: return null),
            (activity.driverOrderModel?.cargoAmountTypeName ?: return null)
        )
    }
}
