/*
 * Callback that writes a selected count into the transport number field when that field exists.
 */
package com.brimerio.ghy.bq.graborders.pop

internal class SelectCountUpdater(private val pop: DriverGrabOrdersPop) : (String) -> Unit {
    override fun invoke(selectCount: String) {
        pop.transportNumberText?.setText(selectCount)
    }
}
