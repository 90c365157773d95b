/*
 * Whatever the error, a failed contract check still proceeds to robOrderShow on the activity.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.networkManager.BQException

internal class CheckContractErrorHandler(
    private val activity: QrcodeCaptainOrderDetailsActivity
) : (BQException) -> Unit {
    override fun invoke(error: BQException) {
        activity.robOrderShow()
    }
}
