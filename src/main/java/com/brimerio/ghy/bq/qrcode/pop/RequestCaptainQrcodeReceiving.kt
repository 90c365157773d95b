package com.brimerio.ghy.bq.qrcode.pop

import com.renvenia.commonLibrary.order.OrderReceivingParam
import com.renvenia.commonLibrary.order.OrderRepository
import com.renvenia.commonLibrary.order.QrcodeReceivingResult

/**
 * Unlike the other calls, this one passes no defaults and may return null.
 */
suspend fun requestCaptainQrcodeReceiving(model: OrderReceivingParam): QrcodeReceivingResult? = OrderRepository.requestOrderCaptainQrcodeReceiving(model)
