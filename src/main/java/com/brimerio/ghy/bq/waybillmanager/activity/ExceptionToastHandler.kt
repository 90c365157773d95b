/*
 * Error handler that shows a BQException's message as a toast and does nothing when the message is
 * null.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.utils.toast

object ExceptionToastHandler : (BQException) -> Unit {
    override fun invoke(e: BQException) {
        e.message?.toast()
    }
}
