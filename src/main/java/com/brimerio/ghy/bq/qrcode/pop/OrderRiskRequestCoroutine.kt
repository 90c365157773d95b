/*
 * Requests the order risk for the order's shipper, and returns null without making a request when
 * the shipper id is null.
 */
package com.brimerio.ghy.bq.qrcode.pop

import com.renvenia.commonLibrary.waybill.RiskModel
import com.renvenia.commonLibrary.waybill.WaybillRequests

suspend fun QrcodeCaptainDriverGrabOrdersPop.OrderRiskRequestCoroutine() :RiskModel? {
    return driverOrderListModel.shipperId ?.let {
        // The unit is amountUnitValue when it is non-empty, otherwise cargoAmountTypeName,
        // otherwise an empty string.
        WaybillRequests.requestOrderRisk(it, (if(!driverOrderListModel.amountUnitValue.isNullOrEmpty()) driverOrderListModel.amountUnitValue else driverOrderListModel.cargoAmountTypeName)?:"")
    }

}
