/*
 * Zero-argument callback that captures the payee, undertake amount and request model, then passes
 * them to the pop's grab-result handling when invoked.
 */
package com.brimerio.ghy.bq.graborders.pop

import com.renvenia.commonLibrary.order.OrderGeneralReceivingRequestModel

internal class SubmitOrderAction(
    private val pop: DriverGrabOrdersPop,
    private val currentPayee: String,
    private val undertakeAmount: String,
    private val model: OrderGeneralReceivingRequestModel
) : () -> Unit {
    override fun invoke() {
        pop.handleGrabResult(currentPayee, undertakeAmount, model)
    }
}
