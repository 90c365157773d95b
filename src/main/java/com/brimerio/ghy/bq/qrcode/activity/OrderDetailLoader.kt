/*
 * Loads the details of the order whose id the activity holds. While orderId is null it returns
 * null and makes no request.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.order.DriverOrderModel
import com.renvenia.commonLibrary.order.OrderRequests

class OrderDetailLoader(private val activity: QrcodeOrderDetailsActivity) {
    suspend fun load(): DriverOrderModel? {
        val orderId = activity.orderId ?: return null
        return OrderRequests.requestOrderDetail(orderId)
    }
}
