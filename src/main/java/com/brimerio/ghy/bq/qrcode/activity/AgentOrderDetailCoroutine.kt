/*
 * Suspend callable that fetches the agent order detail for the activity's agent QR code id.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.order.DriverOrderModel
import com.renvenia.commonLibrary.order.OrderRequests

class AgentOrderDetailCoroutine(private val activity: QrcodeCaptainOrderDetailsActivity){
    suspend operator fun invoke(): DriverOrderModel? {
        // A null id returns null before any request is made.
        return OrderRequests.requestOrderAgentDetail(
            activity.agentUndertakeQrcodeId ?: return null
        )

    }
}
