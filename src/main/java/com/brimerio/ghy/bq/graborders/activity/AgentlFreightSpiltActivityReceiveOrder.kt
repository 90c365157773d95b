/*
 * Adds a suspend extension on AgentlFreightSpiltActivity that forwards a general receiving request
 * to OrderRequests.requestAgentOrderReceiving, so it must be called from a coroutine.
 */
package com.brimerio.ghy.bq.graborders.activity

import com.renvenia.commonLibrary.order.AgentGeneralReceivingRequestModel
import com.renvenia.commonLibrary.order.AgentOrderReceivingModel
import com.renvenia.commonLibrary.order.OrderRequests

suspend fun AgentlFreightSpiltActivity.receiveAgentOrder(params: AgentGeneralReceivingRequestModel): AgentOrderReceivingModel {
    return OrderRequests.requestAgentOrderReceiving(params)
}
