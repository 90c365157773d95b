/*
 * Adapts a no-argument failure callback to an error handler, ignoring the BQException it receives.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.networkManager.BQException

class UploadFailureForwarder(private val failCallback: () -> Unit) : (BQException) -> Unit {
    override fun invoke(error: BQException) {
        failCallback()
    }
}
