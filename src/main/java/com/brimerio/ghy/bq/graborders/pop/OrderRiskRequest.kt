/*
 * Requests risk data for the current order by its shipper id and amount unit value.
 */
package com.brimerio.ghy.bq.graborders.pop

import com.renvenia.commonLibrary.waybill.RiskModel
import com.renvenia.commonLibrary.waybill.WaybillRequests

internal suspend fun DriverGrabOrdersPop.orderRiskRequest(): RiskModel? {
    // A missing value skips the request and returns null.
    val shipperId = driverOrderListModel.shipperId ?: return null
    val amountUnitValue = driverOrderListModel.amountUnitValue ?: return null
    return WaybillRequests.requestOrderRisk(shipperId, amountUnitValue)
}
