package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.networkManager.BQException

internal object IgnoreAppealErrorHandler : (BQException) -> Unit {
    override fun invoke(exception: BQException) {
        // Appeal request failures are ignored: no toast or navigation is performed.
    }
}
