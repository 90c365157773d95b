package com.brimerio.ghy.bq.mine.activity

/**
 * Does nothing when invoked; fits where a callback is needed but no action applies.
 */
private object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
