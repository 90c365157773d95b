/*
 * Sends its fixed agent QR code model to the order request call on each invoke.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.order.AgentOrderQrcodeRequestModel
import com.renvenia.commonLibrary.order.OrderRequests

class AgentOrderQrcodeRequest(val model: AgentOrderQrcodeRequestModel) {
    suspend operator fun invoke() = OrderRequests.requestAgentOrderQrcode(model)
}
