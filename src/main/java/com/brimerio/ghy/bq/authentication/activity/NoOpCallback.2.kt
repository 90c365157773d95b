package com.brimerio.ghy.bq.authentication.activity

/**
 * Argument-less callback that does nothing, for callers needing a placeholder handler.
 */
object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
