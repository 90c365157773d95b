/*
 * Gives AgentlFreightSpiltActivity a suspend extension that passes QR code content to
 * OrderRequests.requestModifyQrcode and returns its receiving result unchanged.
 */
package com.brimerio.ghy.bq.graborders.activity

import com.renvenia.commonLibrary.order.AgentOrderReceivingModel
import com.renvenia.commonLibrary.order.AgentQrcodeContentModel
import com.renvenia.commonLibrary.order.OrderRequests

suspend fun AgentlFreightSpiltActivity.modifyQrcode(params: AgentQrcodeContentModel): AgentOrderReceivingModel {
    return OrderRequests.requestModifyQrcode(params)
}
