/*
 * Shared no-argument callback that does nothing when invoked.
 */
package com.brimerio.ghy.bq.utils

object EmptyCallback: () -> Unit {
    override fun invoke() {
    }
}
