/*
 * Exposes the agent order calculation request for an order id and undertake amount as a suspend
 * extension on the assign-orders screen.
 */
package com.brimerio.ghy.bq.graborders.activity

import com.renvenia.commonLibrary.order.AgentOrderCalculationModel
import com.renvenia.commonLibrary.order.OrderRequests

suspend fun AgentAssignOrdersActivity.requestOrderCalculation(orderId:String,undertakeAmount:String):AgentOrderCalculationModel{
    return OrderRequests.requestAgentOrderCalculation(orderId,undertakeAmount)
}
