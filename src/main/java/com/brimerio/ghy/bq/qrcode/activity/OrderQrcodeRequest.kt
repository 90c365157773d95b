/*
 * Requests the order QR code for a model fixed at construction, once per invoke.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.order.OrderQrcodeRequestModel
import com.renvenia.commonLibrary.order.OrderRequests

class OrderQrcodeRequest(val model: OrderQrcodeRequestModel) {
    suspend operator fun invoke() = OrderRequests.requestOrderQrcode(model)
}
