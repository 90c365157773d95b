/*
 * Fetches the driver assignment order detail using the activity's messageId, which the ARouter
 * injector copies from the intent extras.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.message.DriverAssignOrderDetail
import com.renvenia.commonLibrary.message.MessageRepository

class AssignOrderDetailCoroutine(private val activity: MessageWaybillDetailsActivity) {
    suspend fun execute(): DriverAssignOrderDetail? {
        // A null messageId returns null, and the repository is never called.
        val messageId = activity.messageId ?: return null
        return MessageRepository.requestDriverAssignOrderDetail(messageId)
    }
}
