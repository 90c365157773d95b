/*
 * Suspend extension that fetches the driver's insurance cost for this popup's order as a Double.
 */
package com.brimerio.ghy.bq.graborders.pop

import com.renvenia.commonLibrary.order.OrderRequests

suspend fun DriverGrabOrdersPop.InsuranceCostCoroutine(
    num: String,
    undertakeAmount: String?
): Double {
    // A missing order id or undertake amount is replaced with "0"; the last argument is always
    // false.
    return OrderRequests.requestDriverInsuranceCost(
        driverOrderListModel?.orderId?:"0",
        num,
        undertakeAmount?:"0",false
    )
}
