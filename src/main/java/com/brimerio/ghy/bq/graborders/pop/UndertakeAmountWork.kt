/*
 * Requests the driver insurance cost, sending an empty order id and an amount of "0" when those
 * are null.
 */
package com.brimerio.ghy.bq.graborders.pop

import com.renvenia.commonLibrary.order.OrderRequests

suspend fun UndertakeAmountWork(pop: CaptainGrabOrdersPop, num: String?, undertakeAmount: String?): Double {
    return OrderRequests.requestDriverInsuranceCost(
        pop.driverOrderListModel?.orderId ?: "",
        num,
        undertakeAmount ?: "0",
        false
    )
}
