package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.order.OrderQrcodeModel
import com.renvenia.commonLibrary.order.OrderRepository

class OrderQrcodeRequest(val model: OrderQrcodeModel) {
    /**
     * Sends the given model unchanged to the order QR code request.
     */
    suspend operator fun invoke() = OrderRepository.requestOrderQrcode(model)
}
