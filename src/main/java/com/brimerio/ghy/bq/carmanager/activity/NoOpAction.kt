package com.brimerio.ghy.bq.carmanager.activity

/**
 * Callback that does nothing.
 */
internal object NoOpAction : () -> Unit {
    /**
     * Does nothing, so a required callback can be filled without side effects.
     */
    override fun invoke() {
        // intentionally empty
    }
}
