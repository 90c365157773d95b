/*
 * Accepts the driver assignment order for the activity's waybill and returns the repository's
 * integer result.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.message.MessageRepository

class AcceptAssignOrderCoroutine(private val activity: MessageWaybillDetailsActivity) {
    suspend fun execute(): Int? {
        // A missing waybill or mongoId returns null, and no request is sent.
        val mongoId = activity.waybill?.mongoId ?: return null
        return MessageRepository.requestAcceptDriverAssignOrder(mongoId)
    }
}
