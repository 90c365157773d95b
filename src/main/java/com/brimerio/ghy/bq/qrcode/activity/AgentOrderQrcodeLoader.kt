/*
 * Fetches the agent order QR code for the request model given at construction, and returns the
 * nullable OrderRequests result unchanged.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.order.AgentOrderQrcodeModel
import com.renvenia.commonLibrary.order.AgentOrderQrcodeRequestModel
import com.renvenia.commonLibrary.order.OrderRequests

class AgentOrderQrcodeLoader(
    private val model: AgentOrderQrcodeRequestModel,
) {
    suspend fun load(): AgentOrderQrcodeModel? {
        return OrderRequests.requestAgentOrderQrcode(model)
    }
}
