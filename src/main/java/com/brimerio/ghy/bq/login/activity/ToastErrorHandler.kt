/*
 * Shared error callback that shows the exception message as a toast; a null message shows nothing.
 */
package com.brimerio.ghy.bq.login.activity

import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.utils.toast

internal object ToastErrorHandler : (BQException) -> Unit {
    override fun invoke(it: BQException) {
        it.message?.toast()
    }
}
