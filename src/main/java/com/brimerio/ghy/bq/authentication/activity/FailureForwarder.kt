/*
 * Adapts a no-argument failure callback into a BQException handler that ignores the exception.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.networkManager.BQException

class FailureForwarder(private val failCallback: () -> Unit) : (BQException) -> Unit {
    override fun invoke(exception: BQException) {
        failCallback()
    }
}
