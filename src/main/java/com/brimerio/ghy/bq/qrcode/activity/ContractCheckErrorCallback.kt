/*
 * Ignores a failed contract-check request and continues through the activity's receiveOrderOkNext.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.networkManager.BQException

class ContractCheckErrorCallback(
    private val activity: QrcodeOrderDetailsActivity
) : (BQException) -> Unit {
    override fun invoke(it: BQException) {
        activity.receiveOrderOkNext()
    }

}
