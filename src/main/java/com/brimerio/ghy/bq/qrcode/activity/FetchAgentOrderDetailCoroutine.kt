/*
 * Loads the agent order detail for the activity's agentUndertakeQrcodeId, and returns null with no
 * request when that id is null.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.order.DriverOrderModel
import com.renvenia.commonLibrary.order.OrderRequests

/**
 * 查询代办订单详情数据方法协程
 */
suspend fun QrcodeCaptainOrderDetailsActivity.FetchAgentOrderDetailCoroutine(): DriverOrderModel? {
    return OrderRequests.requestOrderAgentDetail(agentUndertakeQrcodeId ?: return null)
}
