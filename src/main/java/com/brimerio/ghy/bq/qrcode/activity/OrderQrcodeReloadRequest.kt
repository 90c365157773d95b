package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.order.OrderQrcodeModel
import com.renvenia.commonLibrary.order.OrderRepository

class OrderQrcodeReloadRequest(val model: OrderQrcodeModel) {
    /**
     * Same call as OrderQrcodeRequest; kept as a separate type for the reload path.
     */
    suspend operator fun invoke() = OrderRepository.requestOrderQrcode(model)
}
