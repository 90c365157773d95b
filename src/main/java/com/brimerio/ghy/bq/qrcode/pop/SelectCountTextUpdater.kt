/*
 * A function object that writes the selected count into the pop's quantity text, and does nothing
 * when that view is null.
 */
package com.brimerio.ghy.bq.qrcode.pop

class SelectCountTextUpdater(
    private val pop: QrcodeCaptainDriverGrabOrdersPop
) : (String) -> Unit {
    override fun invoke(selectCount: String) {
        pop.quantityText?.text = selectCount
    }
}
