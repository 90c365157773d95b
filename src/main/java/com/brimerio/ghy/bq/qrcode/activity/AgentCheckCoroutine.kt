/*
 * Suspend wrapper that sends the order request for the given agent QR code id and returns nothing.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.order.OrderRequests

class AgentCheckCoroutine(private val agentUndertakeQrcodeId: String) {
    suspend operator fun invoke() {
        OrderRequests.requestOrderAgentDetailCheckLicense(agentUndertakeQrcodeId)
    }
}
