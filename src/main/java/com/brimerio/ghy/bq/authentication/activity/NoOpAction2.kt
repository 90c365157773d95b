/*
 * Parameterless action whose invocation has no effect at all.
 */
package com.brimerio.ghy.bq.authentication.activity

object NoOpAction2 : () -> Unit {
    override fun invoke() {

    }
}
