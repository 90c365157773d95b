/*
 * A no-argument action that does nothing, for callers that need some callback.
 */
package com.brimerio.ghy.bq.authentication.activity

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
