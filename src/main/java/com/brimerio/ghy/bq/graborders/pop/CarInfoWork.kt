/*
 * Requests the order risk result for the pop's shipper and amount unit, returning null without any
 * request when either value is missing.
 */
package com.brimerio.ghy.bq.graborders.pop

import com.renvenia.commonLibrary.waybill.OrderRiskResult
import com.renvenia.commonLibrary.waybill.WaybillApi

suspend fun CarInfoWork(pop: CaptainGrabOrdersPop): OrderRiskResult? {
    val consignorId = pop.driverOrderListModel.shipperId ?: return null
    val amountUnitValue = pop.driverOrderListModel.amountUnitValue ?: return null
    return WaybillApi.requestOrderRisk(consignorId, amountUnitValue)
}
