/*
 * Sends one shipping note through the helper's retry call, with SendAttemptBlock making each
 * attempt and RetryFailureLogger logging each failure.
 */
package com.brimerio.ghy.bq.traffic

import com.hdgq.locationlib.entity.ShippingNoteInfo

internal class SendWithRetryFlowCoroutine(
    private val service: TimelyDeliveryService,
    private val shippingNoteInfoExpand: ShippingNoteInfoExpand
) {
    suspend operator fun invoke(): List<ShippingNoteInfo>? {
        return TimelyDeliveryHelper2.retryWithNetworkRequest(
            block = SendAttemptBlock(
                service,
                shippingNoteInfoExpand
            ), onFailure = RetryFailureLogger()
        )
    }
}
