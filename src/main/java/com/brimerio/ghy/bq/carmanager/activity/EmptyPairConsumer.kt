package com.brimerio.ghy.bq.carmanager.activity

/**
 * Callback that ignores the pair it receives.
 */
internal object EmptyPairConsumer : (Pair<String, String>) -> Unit {
    /**
     * The pair is discarded, so nothing flows back to the caller.
     */
    override fun invoke(pair: Pair<String, String>) {
        // no-op
    }
}
