/*
 * Reloads the order QR code by sending its fixed model through the same call as
 * OrderQrcodeRequest.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.order.OrderQrcodeRequestModel
import com.renvenia.commonLibrary.order.OrderRequests

class OrderQrcodeReloadRequest(val model: OrderQrcodeRequestModel) {
    suspend operator fun invoke() = OrderRequests.requestOrderQrcode(model)
}
