/*
 * Re-queues one shipping note after waiting its own interval: invoke suspends for that interval,
 * logs it, then emits the item into the service's noteFlow so it goes through sending again.
 */
package com.brimerio.ghy.bq.traffic

import com.brimerio.ghy.bq.utils.log.BqLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedSendTask(
    private val item: ShippingNoteInfoExpand,
    private val service: TimelyDeliveryService
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        delay(item.shippingNoteInfo.interval)
        BqLog.e(
            "TimelyDeliveryHelper======>",
            "TimelyDeliveryService 延迟发送订单,延迟时间为${item.shippingNoteInfo.interval}"
        )
        service.noteFlow.emit(item)
    }
}
