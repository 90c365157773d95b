/*
 * Shared callback object whose invoke does nothing, for callback parameters that need no action.
 */
package com.brimerio.ghy.bq.home.pop

internal object NoOpLambda : Function0<Unit> {
    override fun invoke() {
    }
}
