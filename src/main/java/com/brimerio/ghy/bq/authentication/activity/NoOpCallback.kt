package com.brimerio.ghy.bq.authentication.activity

/**
 * A no-argument callback that does nothing, used wherever a hook is optional.
 */
object NoOpCallback : () -> Unit {
    override fun invoke() {
    }
}
