package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.order.DriverOrderListModel
import com.renvenia.commonLibrary.order.OrderRepository

class AgentOrderDetailCoroutine(private val activity: QrcodeCaptainOrderDetailsActivity){
    suspend operator fun invoke(): DriverOrderListModel? {
        // Without an agent QR code id from the route extras, no request is made and null is
        // returned.
        return OrderRepository.requestOrderAgentDetail(
            activity.agentUndertakeQrcodeId ?: return null
        )

    }
}
