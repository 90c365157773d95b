package com.brimerio.ghy.bq.graborders.pop

import com.renvenia.commonLibrary.waybill.OrderRiskResult
import com.renvenia.commonLibrary.waybill.WaybillApi

// Skips the request and yields null when the shipper id or the amount unit is missing
suspend fun DriverGrabOrdersPop.RiskRequestCoroutine(): OrderRiskResult? {
    // Returns null on missing input; callers must treat null as "not requested", not as a risk
    // verdict.
    return WaybillApi.requestOrderRisk(
        driverOrderListModel.shipperId?: return null,
        driverOrderListModel.amountUnitValue?:return null)
}
