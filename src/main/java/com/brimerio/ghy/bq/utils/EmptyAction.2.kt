package com.brimerio.ghy.bq.utils

/**
 * Invoking it has no effect; fits any () -> Unit parameter.
 */
object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
