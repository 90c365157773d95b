/*
 * Rejects the driver assignment order for the waybill's mongoId; without a waybill or mongoId, it
 * returns null and sends no request.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.message.MessageRepository

class RejectAssignOrderCoroutine(private val activity: MessageWaybillDetailsActivity) {
    suspend fun execute(): Unit? {
        val mongoId = activity.waybill?.mongoId ?: return null
        return MessageRepository.requestRejectDriverAssignOrder(mongoId)
    }
}
