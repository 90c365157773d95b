/*
 * Acts as the QR-code order pop listener for an agent order. updateInfo serializes the held order
 * to JSON and opens the agent assign orders page with it. Item clicks are ignored.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.order.AgentOrderListModel
import com.brimerio.ghy.bq.graborders.pop.QrcodeOrderPop
import com.brimerio.ghy.bq.router.path.openAgentAssignOrdersActivity
import app.network2.JsonHolder
import kotlinx.serialization.encodeToString

/**
 * 二维码运单弹窗的回调，更新信息时打开代理指派运单页面。
 *
 * @param order 用于处理的运单对象
 */
class AgentAssignPopListener(
    private val order: AgentOrderListModel
): QrcodeOrderPop.OrderActionListener {
    /** 将运单序列化后打开代理指派运单页面。 */
    override fun updateInfo() {
        // Besides the full JSON, the page also gets the order's mongoDataId and orderId as
        // separate arguments, with pageType set to "QRCode" and isMineOrder set to false.
        openAgentAssignOrdersActivity(
            pageType = "QRCode",
            detailsJson = JsonHolder.json.encodeToString(order),
            mongoId = order.mongoDataId,
            orderId = order.orderId,
            isMineOrder = false
        )
    }

    /** 无需处理 */
    override fun onItemClick(selected: Boolean) {}
}
