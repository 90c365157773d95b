/*
 * Shared no-op action for places that require a no-argument callback.
 */
package com.brimerio.ghy.bq.utils

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
