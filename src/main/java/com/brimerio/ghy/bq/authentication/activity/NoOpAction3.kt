/*
 * Action that does nothing when invoked, for places that need a () -> Unit.
 */
package com.brimerio.ghy.bq.authentication.activity

private object NoOpAction3 : () -> Unit {

    override fun invoke() {
        // no-op
    }
}
