package com.brimerio.ghy.bq.mine.activity

/**
 * Invoking has no effect; it is file-private like the other actions here.
 */
private object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
