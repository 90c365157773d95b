/*
 * Fetches the order's insurance cost on the IO dispatcher, stores it in insureAmount and shows it
 * in the title view; a BQException is logged and passed to the shared error handler.
 */
package com.brimerio.ghy.bq.graborders.pop

import com.renvenia.commonLibrary.order.OrderRequests
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.utils.errorHandle
import com.brimerio.ghy.bq.utils.log.NetworkExceptionLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DriverGrabOrdersPop.insuranceCostUpdate(undertakeAmount: String, num: String) {
    try {
        // An empty amount is sent as "0.0".
        val amount = if (undertakeAmount.isEmpty()) "0.0" else undertakeAmount
        val cost = withContext(Dispatchers.IO) {
            // A null order id is sent as "0".
            val orderId = driverOrderListModel?.orderId ?: "0"
            OrderRequests.requestDriverInsuranceCost(orderId, num, amount, false)
        }
        insureAmount = cost.toString()
        tvInsureAmountTitle?.text = insureAmount
    } catch (e: BQException) {
        NetworkExceptionLogger.logException(e, "DriverGrabOrdersPop")
        e.errorHandle(currentContext)
    }
}
