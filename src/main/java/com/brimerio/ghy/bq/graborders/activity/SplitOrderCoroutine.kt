/*
 * Suspend wrapper that sends an order split request and yields the split result.
 */
package com.brimerio.ghy.bq.graborders.activity

import com.renvenia.commonLibrary.order.AgentOrderSplitRequestModel
import com.renvenia.commonLibrary.order.AgentOrderSplitModel
import com.renvenia.commonLibrary.order.OrderRequests

/**
 * 协程请求分单
 */
 suspend fun splitOrderCoroutine(model: AgentOrderSplitRequestModel): AgentOrderSplitModel? {
    // The result may be null, so callers must check it before use.
    return OrderRequests.requestAgentOrderSplit(model)
}
