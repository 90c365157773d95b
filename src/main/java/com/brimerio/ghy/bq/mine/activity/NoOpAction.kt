/*
 * A shared no-argument callback whose invoke does nothing.
 */
package com.brimerio.ghy.bq.mine.activity

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
