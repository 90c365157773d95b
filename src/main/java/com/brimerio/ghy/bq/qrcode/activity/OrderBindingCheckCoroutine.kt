package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.order.OrderRequests

class OrderBindingCheckCoroutine(private val orderNumber: String) {
    /**
     * Any value the binding check returns is dropped here.
     */
    suspend operator fun invoke() {
        OrderRequests.requestOrderCheckBinding(orderNumber)
    }
}
