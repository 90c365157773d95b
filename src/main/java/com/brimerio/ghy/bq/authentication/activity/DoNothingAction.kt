/*
 * A no-argument action whose invocation has no effect at all.
 */
package com.brimerio.ghy.bq.authentication.activity

/**
 * 不采取任何动作
 */
object DoNothingAction : () -> Unit {
    override fun invoke() {
    }

}
