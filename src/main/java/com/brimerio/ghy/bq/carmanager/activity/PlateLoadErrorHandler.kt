package com.brimerio.ghy.bq.carmanager.activity

import com.renvenia.networkManager.BQException

/**
 * Calls [failCallback] when a request fails; the exception itself is ignored.
 */
internal class PlateLoadErrorHandler(
    private val failCallback: () -> Unit
) : (BQException) -> Unit {

    override fun invoke(exception: BQException) {
        // Every BQException triggers the same callback, and its details are dropped.
        failCallback.invoke()
    }
}
