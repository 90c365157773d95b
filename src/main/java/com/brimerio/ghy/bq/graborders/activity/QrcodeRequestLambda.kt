/*
 * Passes a QR code request model straight to the agent order QR code request, as a suspend
 * extension of the assign-orders screen.
 */
package com.brimerio.ghy.bq.graborders.activity

import com.renvenia.commonLibrary.order.AgentOrderQrcodeModel
import com.renvenia.commonLibrary.order.AgentOrderQrcodeRequestModel
import com.renvenia.commonLibrary.order.OrderRequests

suspend fun AgentAssignOrdersActivity.requestQrcode(model: AgentOrderQrcodeRequestModel): AgentOrderQrcodeModel {
    return OrderRequests.requestAgentOrderQrcode(model)

}
