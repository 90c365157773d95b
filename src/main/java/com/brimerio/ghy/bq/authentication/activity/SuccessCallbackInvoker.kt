package com.brimerio.ghy.bq.authentication.activity

/**
 * Wraps an optional callback; invoking it does nothing when the callback is null.
 */
internal class SuccessCallbackInvoker(private val successCallback: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        successCallback?.invoke()
    }

}
