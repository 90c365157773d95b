/*
 * Checks the risk for the activity's current order, using its shipper id and cargo amount type
 * name as read from orderDetailModel at call time.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.waybill.RiskModel
import com.renvenia.commonLibrary.waybill.WaybillRequests

class OrderRiskLoader(private val activity: QrcodeOrderDetailsActivity) {
    suspend fun load(): RiskModel? {
        // If either value is null, it returns null and makes no request.
        val shipperId = activity.orderDetailModel?.shipperId ?: return null
        val cargoAmountTypeName = activity.orderDetailModel?.cargoAmountTypeName ?: return null
        return WaybillRequests.requestOrderRisk(shipperId, cargoAmountTypeName)
    }
}
