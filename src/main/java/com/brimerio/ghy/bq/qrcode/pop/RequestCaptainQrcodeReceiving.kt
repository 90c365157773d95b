/*
 * Forwards an order receiving parameter to OrderRequests for captain QR code receiving and returns
 * its nullable result as is.
 */
package com.brimerio.ghy.bq.qrcode.pop

import com.renvenia.commonLibrary.order.OrderReceivingParam
import com.renvenia.commonLibrary.order.OrderRequests
import com.renvenia.commonLibrary.order.AgentQrcodeReceivingRequest

suspend fun requestCaptainQrcodeReceiving(model: OrderReceivingParam): AgentQrcodeReceivingRequest? = OrderRequests.requestOrderCaptainQrcodeReceiving(model)
