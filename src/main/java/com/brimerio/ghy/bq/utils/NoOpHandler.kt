/*
 * Function object that ignores invocation and returns Unit.
 */
package com.brimerio.ghy.bq.utils

object NoOpHandler : () -> Unit {
    override fun invoke() {
    }

}
