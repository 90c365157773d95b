/*
 * Adapts a no-argument callback into a function object that forwards each call to it.
 */
package com.brimerio.ghy.bq.utils

class CallbackInvokeAction(private val onNext: () -> Unit) : () -> Unit {
    override fun invoke() {
        onNext.invoke()
    }
}
