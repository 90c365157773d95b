package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.order.AgentOrderQrcodeModel
import com.renvenia.commonLibrary.order.OrderRepository

class AgentOrderQrcodeRequest(val model: AgentOrderQrcodeModel) {
    /**
     * Agent variant: same shape as OrderQrcodeRequest but uses the agent-specific model and call.
     */
    suspend operator fun invoke() = OrderRepository.requestAgentOrderQrcode(model)
}
