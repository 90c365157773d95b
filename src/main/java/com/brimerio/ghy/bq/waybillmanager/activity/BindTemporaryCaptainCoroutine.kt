/*
 * Binds the waybill's carCaptainId as a temporary captain, using the path the caller passes in.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.captain.CaptainRepository

class BindTemporaryCaptainCoroutine(private val activity: MessageWaybillDetailsActivity, private val path: String) {
    suspend fun execute(): Unit? {
        // Without a waybill or carCaptainId, nothing is requested and the result is null.
        val carCaptainId = activity.waybill?.carCaptainId ?: return null
        return CaptainRepository.requestBindingTemporaryCaptain(carCaptainId, path)
    }
}
