/*
 * Fetches the driver insurance cost for the waybill as a non-null Double.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.order.OrderRepository

class InsuranceCostCoroutine(private val activity: MessageWaybillDetailsActivity) {
    suspend fun execute(): Double {
        // Unlike the sibling coroutines, missing values fall back to "0" instead of returning
        // null, so the request is always sent.
        val orderId = activity.waybill?.orderId ?: "0"
        val undertakeAmount = activity.waybill?.undertakeAmount ?: "0"
        return OrderRepository.requestDriverInsuranceCost(orderId, undertakeAmount, activity.waybill?.undertakeAmount ?: "0", false)
    }
}
