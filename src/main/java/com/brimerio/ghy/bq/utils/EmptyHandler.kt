/*
 * Singleton no-argument function object whose invocation does nothing at all.
 */
package com.brimerio.ghy.bq.utils

object EmptyHandler : () -> Unit {
    override fun invoke() {
    }
}
