/*
 * Waits the note's interval, logs that delay, then emits the same note onto the service's noteFlow
 * so that it goes through the send path again.
 */
package com.brimerio.ghy.bq.traffic

import com.brimerio.ghy.bq.utils.log.BqLog
import kotlinx.coroutines.delay

internal class DelayedSendCoroutine(
    private val item: ShippingNoteInfoExpand,
    private val service: TimelyDeliveryService
) {
    suspend operator fun invoke() {
        delay(item.shippingNoteInfo.interval)
        BqLog.e(
            "TimelyDeliveryHelper======>",
            "TimelyDeliveryService 延迟发送订单,延迟时间为" + item.shippingNoteInfo.interval
        )
        service.noteFlow.emit(item)
    }
}
