/*
 * Loads order details for the activity's orderId, or yields null without a request when orderId is
 * null.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.order.OrderRequests

class OrderDetailRequest(val activity: QrcodeOrderDetailsActivity) {
    suspend operator fun invoke() =
        activity.orderId?.let { orderId -> OrderRequests.requestOrderDetail(orderId) }
}
