/*
 * Adapts a no-argument completion callback to the (Unit) -> Unit shape.
 */
package com.brimerio.ghy.bq.authentication.activity

internal class CompleteUnitAction(
    private val onComplete: () -> Unit
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        onComplete()
    }
}
