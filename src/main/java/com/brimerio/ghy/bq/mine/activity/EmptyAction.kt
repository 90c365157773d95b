/*
 * No-op callback for places that need a () -> Unit but should do nothing.
 */
package com.brimerio.ghy.bq.mine.activity

internal object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
