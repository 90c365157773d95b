/*
 * Wraps a completion callback as a BQException handler that ignores the exception and just runs
 * it.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.networkManager.BQException

internal class CompleteErrorAction(
    private val onComplete: () -> Unit
) : (BQException) -> Unit {
    override fun invoke(exception: BQException) {
        onComplete()
    }
}
