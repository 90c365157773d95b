/*
 * Adds a suspend extension on AgentlFreightSpiltActivity that sends a split request through
 * OrderRequests.requestAgentOrderSplit and returns the split result as is.
 */
package com.brimerio.ghy.bq.graborders.activity

import com.renvenia.commonLibrary.order.AgentOrderSplitModel
import com.renvenia.commonLibrary.order.AgentOrderSplitRequestModel
import com.renvenia.commonLibrary.order.OrderRequests

suspend fun AgentlFreightSpiltActivity.splitAgentOrder(params: AgentOrderSplitRequestModel): AgentOrderSplitModel {
    return OrderRequests.requestAgentOrderSplit(params)
}
