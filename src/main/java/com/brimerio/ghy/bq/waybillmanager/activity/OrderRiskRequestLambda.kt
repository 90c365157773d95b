/*
 * Binds a shipper id and an amount unit value so the order risk check can be requested later, with
 * invoke suspending until WaybillRequests returns the RiskModel.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.RiskModel
import com.renvenia.commonLibrary.waybill.WaybillRequests

class OrderRiskRequestLambda(
    private val shipperId: String,
    private val amountUnitValue: String
) {
    suspend operator fun invoke(): RiskModel =
        WaybillRequests.requestOrderRisk(shipperId, amountUnitValue)
}
