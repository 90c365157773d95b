/*
 * Passes agent QR code content to the order request layer and returns its receiving result, which
 * may be null.
 */
package com.brimerio.ghy.bq.qrcode.pop

import com.renvenia.commonLibrary.order.AgentQrcodeContent
import com.renvenia.commonLibrary.order.AgentQrcodeReceivingRequest
import com.renvenia.commonLibrary.order.OrderRequests

suspend fun AgentQrcodeReceivingCoroutine(model: AgentQrcodeContent) : AgentQrcodeReceivingRequest?{
    return OrderRequests.requestOrderAgentQrcodeReceiving(model)
}
