/*
 * Wraps a captain-order submission as a no-argument function, so it can be passed wherever a () ->
 * Unit callback is expected.
 */
package com.brimerio.ghy.bq.qrcode.pop

import com.renvenia.commonLibrary.order.OrderReceivingParam

class UndertakeAction(
    private val pop: QrcodeCaptainDriverGrabOrdersPop,
    private val undertakeAmount: String,
    private val vehiclePlate: String,
    private val model: OrderReceivingParam,
) : () -> Unit {
    override fun invoke() {
        pop.submitCaptainOrder(undertakeAmount, vehiclePlate, model)
    }
}
