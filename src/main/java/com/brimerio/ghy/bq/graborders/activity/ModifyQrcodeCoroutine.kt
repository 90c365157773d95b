/*
 * Suspend wrapper that forwards a QR code content model to the modify request.
 */
package com.brimerio.ghy.bq.graborders.activity

import com.renvenia.commonLibrary.order.AgentQrcodeContentModel
import com.renvenia.commonLibrary.order.AgentOrderReceivingModel
import com.renvenia.commonLibrary.order.OrderRequests

/**
 * 协程请求修改二维码
 */
  suspend fun modifyQrcodeCoroutine(model: AgentQrcodeContentModel): AgentOrderReceivingModel?{
    // Null results reach the caller unchanged.
    return OrderRequests.requestModifyQrcode(model)
}
