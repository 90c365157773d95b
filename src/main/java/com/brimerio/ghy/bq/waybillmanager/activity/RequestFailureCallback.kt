/*
 * Failure handler that ignores the BQException it receives and runs the optional failure callback,
 * doing nothing when none was given.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.networkManager.BQException

class RequestFailureCallback(
    private val failCallback: (() -> Unit)?
) : (BQException) -> Unit {
    override fun invoke(it: BQException) {
        failCallback?.invoke()
    }
}
