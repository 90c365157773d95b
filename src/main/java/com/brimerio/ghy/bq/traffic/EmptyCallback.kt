/*
 * Singleton no-argument callback that does nothing when invoked.
 */
package com.brimerio.ghy.bq.traffic

object EmptyCallback : () -> Unit {
    override fun invoke() {
    }
}
