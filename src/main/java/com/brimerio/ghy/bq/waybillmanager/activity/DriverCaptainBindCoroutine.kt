/*
 * Requests a driver–captain bind for the waybill's carCaptainId and passes back the repository's
 * Boolean.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.captain.CaptainRepository

class DriverCaptainBindCoroutine(private val activity: MessageWaybillDetailsActivity) {
    suspend fun execute(): Boolean? {
        // A missing waybill or carCaptainId returns null, and no bind request is made.
        val carCaptainId = activity.waybill?.carCaptainId ?: return null
        return CaptainRepository.requestDriverCaptainBind(carCaptainId)
    }
}
