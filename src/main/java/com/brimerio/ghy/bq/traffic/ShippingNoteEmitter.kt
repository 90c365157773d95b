/*
 * Collects the service's note flow. It logs each value it receives and passes each non-null note
 * to sendShippingNote.
 */
package com.brimerio.ghy.bq.traffic

import com.brimerio.ghy.bq.utils.log.BqLog
import kotlinx.coroutines.flow.FlowCollector

internal class ShippingNoteEmitter(private val service: TimelyDeliveryService) :
    FlowCollector<ShippingNoteInfoExpand?> {
    override suspend fun emit(value: ShippingNoteInfoExpand?) {
        BqLog.e(
            service.logTag,
            "flow: 收到上送信息" + (value?.shippingNoteInfo?.let {
                TimelyDeliveryHelper2.toStringStr(it)
            })
        )
        // A null value is logged as received and then dropped, with no send.
        if (value != null) {
            BqLog.e(service.logTag, "flow: 发送上报信息")
            service.sendShippingNote(value)
        }
    }
}
