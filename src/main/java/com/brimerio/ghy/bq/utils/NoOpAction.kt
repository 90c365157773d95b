/*
 * Reusable callback object; calling it has no effect.
 */
package com.brimerio.ghy.bq.utils

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
