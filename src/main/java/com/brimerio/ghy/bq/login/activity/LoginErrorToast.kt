/*
 * Shows a BQException's message as a toast, doing nothing when the message is null.
 */
package com.brimerio.ghy.bq.login.activity

import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.utils.toast

object LoginErrorToast : (BQException) -> Unit {
    override fun invoke(exception: BQException) {
        exception.message?.toast()
    }
}
