/*
 * Forwards a shipper id and amount unit value to WaybillApi's order risk check, returning its
 * nullable OrderRiskResult unchanged.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.OrderRiskResult
import com.renvenia.commonLibrary.waybill.WaybillApi

/**
 * Returns OrderRiskResult.
 */
suspend fun WaybillUpdateStatusActivity.requestOrderRisk(shipperId: String, amountUnitValue: String): OrderRiskResult? {
    return WaybillApi.requestOrderRisk(shipperId, amountUnitValue)
}
