/*
 * Finishes one send attempt. With no selected note, it only clears the service's sending flag.
 * Otherwise it waits the wrapper's interval, re-emits the wrapper into noteFlow and then clears
 * the flag.
 */
package com.brimerio.ghy.bq.traffic

import com.brimerio.ghy.bq.utils.log.BqLog
import com.hdgq.locationlib.entity.ShippingNoteInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class SendNewLambda(
    private val selectShippingNoteInfo: ShippingNoteInfo?,
    private val service: TimelyDeliveryService,
    private val shippingNoteInfoExpand: ShippingNoteInfoExpand
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope){
        // selectShippingNoteInfo is only tested for null, and the value emitted is always
        // shippingNoteInfoExpand.
        if (selectShippingNoteInfo == null) {
            service.sending = false
        } else {
            val expand = shippingNoteInfoExpand
            BqLog.e(
                service.logTag,
                "requestSendNew: 拿到相应数据,设置时间重新发送 ${expand.shippingNoteInfo.interval}"
            )
            delay(expand.shippingNoteInfo.interval)
            service.noteFlow.emit(expand)
            // The flag is cleared only after emit returns, so sending stays true for the whole
            // delay.
            service.sending = false
        }

    }
}
