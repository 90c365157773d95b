package com.brimerio.ghy.bq.graborders.activity

import com.renvenia.commonLibrary.order.AgentSplitRequest
import com.renvenia.commonLibrary.order.AgentSplitResult
import com.renvenia.commonLibrary.order.OrderRepository

/**
 * 协程请求分单
 */
 suspend fun splitOrderCoroutine(model: AgentSplitRequest): AgentSplitResult? {
    // Returns null when the repository gives no split result, so callers must handle a missing
    // result.
    return OrderRepository.requestAgentOrderSplit(model)
}
