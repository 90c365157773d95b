/*
 * Sends captain QR code receiving parameters to the order request layer and returns the same
 * nullable result type as the agent path.
 */
package com.brimerio.ghy.bq.qrcode.pop

import com.renvenia.commonLibrary.order.AgentQrcodeReceivingRequest
import com.renvenia.commonLibrary.order.OrderReceivingParam
import com.renvenia.commonLibrary.order.OrderRequests

suspend fun CaptainQrcodeReceivingCoroutine(model : OrderReceivingParam) : AgentQrcodeReceivingRequest?{
    return OrderRequests.requestOrderCaptainQrcodeReceiving(model)
}
