/*
 * Waits for the wrapped note's interval, then pushes the same wrapper into the service's noteFlow
 * so its collector receives it again later.
 */
package com.brimerio.ghy.bq.traffic

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedEmitLambda(private val shippingNoteInfoExpand: ShippingNoteInfoExpand,private val service: TimelyDeliveryService) {
    suspend operator fun invoke(coroutineScope: CoroutineScope){
            delay(shippingNoteInfoExpand.shippingNoteInfo.interval)
            service.noteFlow.emit(shippingNoteInfoExpand)
    }
}
