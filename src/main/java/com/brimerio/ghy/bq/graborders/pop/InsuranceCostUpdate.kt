package com.brimerio.ghy.bq.graborders.pop

import com.renvenia.commonLibrary.order.OrderRequests
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.utils.errorHandle
import com.brimerio.ghy.bq.utils.log.NetworkExceptionLogger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DriverGrabOrdersPop.insuranceCostUpdate(undertakeAmount: String, num: Ref.ObjectRef<String>) {
    try {
        // An empty amount is sent as "0.0" rather than as an empty string.
        val amount = if (undertakeAmount.isEmpty()) "0.0" else undertakeAmount
        val cost = withContext(Dispatchers.IO) {
            val orderId = driverOrderListModel?.orderId ?: "0"
            OrderRequests.requestDriverInsuranceCost(orderId, num.element, amount, false)
        }
        insurePriceText = cost.toString()
        insureAmountText?.setText(insurePriceText)
    } catch (e: BQException) {
        NetworkExceptionLogger.logException(e, "DriverGrabOrdersPop")
        errorHandle(e, activity)
    }
}
