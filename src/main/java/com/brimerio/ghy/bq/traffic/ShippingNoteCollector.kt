/*
 * Receives nullable shipping notes from a flow and logs each one. It drops null values and passes
 * each non-null note, one at a time, to the service's sendShippingNote.
 */
package com.brimerio.ghy.bq.traffic

import com.brimerio.ghy.bq.utils.log.BqLog
import kotlinx.coroutines.flow.FlowCollector

class ShippingNoteCollector(private val service: TimelyDeliveryService) :
    FlowCollector<ShippingNoteInfoExpand?> {
    override suspend fun emit(value: ShippingNoteInfoExpand?) {

        BqLog.e(
            service.logTag,
            "flow: 收到上送信息" + value?.shippingNoteInfo?.let { TimelyDeliveryHelper2.toStringStr(it) }
        )
        value ?: return
        BqLog.e(
            service.logTag,
            "flow: 发送上报信息"
        )
        service.sendShippingNote(value)
    }

}
