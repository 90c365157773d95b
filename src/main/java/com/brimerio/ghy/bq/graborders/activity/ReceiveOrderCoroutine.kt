package com.brimerio.ghy.bq.graborders.activity

import com.renvenia.commonLibrary.order.OrderActionResult
import com.renvenia.commonLibrary.order.OrderRepository
import com.renvenia.commonLibrary.order.ReceiveOrderRequest

/**
 * 协程请求代理商抢单
 */
    suspend fun receiveOrderCoroutine(model: ReceiveOrderRequest):OrderActionResult{
    // The result type is non-null here, unlike the nullable results of the split and QR code
    // requests.
    return OrderRepository.requestAgentOrderReceiving(model)
}
