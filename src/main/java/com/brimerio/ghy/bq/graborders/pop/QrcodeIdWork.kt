/*
 * Fetches the order's captain QR code; a null order id returns null with no request.
 */
package com.brimerio.ghy.bq.graborders.pop

import com.renvenia.commonLibrary.order.OrderRequests

suspend fun QrcodeIdWork(pop: CaptainGrabOrdersPop): String? {
    val orderId = pop.driverOrderListModel.orderId ?: return null
    return OrderRequests.requestCaptainQrcode(orderId)
}
