/*
 * Cancel-button action that calls onCancel, or does nothing when it is null.
 */
package com.brimerio.ghy.bq.utils

internal class PictureCancelLambda(private val onCancel: (() -> Unit)?): () -> Unit {
    override fun invoke() {
        onCancel?.invoke()
    }
}
