/*
 * Singleton no-argument callback that does nothing, for places that require a callback but need no
 * action.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

object NoOpLambda : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
