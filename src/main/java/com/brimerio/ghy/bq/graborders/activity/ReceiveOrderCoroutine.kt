/*
 * Suspend wrapper that submits a general receiving request model for order grabbing.
 */
package com.brimerio.ghy.bq.graborders.activity

import com.renvenia.commonLibrary.order.AgentOrderReceivingModel
import com.renvenia.commonLibrary.order.OrderRequests
import com.renvenia.commonLibrary.order.AgentGeneralReceivingRequestModel

/**
 * 协程请求代理商抢单
 */
    suspend fun receiveOrderCoroutine(model: AgentGeneralReceivingRequestModel):AgentOrderReceivingModel{
    // Declared non-null, unlike the modify and split wrappers.
    return OrderRequests.requestAgentOrderReceiving(model)
}
