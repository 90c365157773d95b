/*
 * Suspends while OrderRequests fetches quota reminder info for the request model, and returns it
 * directly.
 */
package com.brimerio.ghy.bq.waybillmanager.fragment

import com.renvenia.commonLibrary.order.OrderQuotaReminderInfoModel
import com.renvenia.commonLibrary.order.OrderQuotaReminderInfoRequestModel
import com.renvenia.commonLibrary.order.OrderRequests

internal suspend fun orderQuotaReminderRequest(
    requestModel: OrderQuotaReminderInfoRequestModel
): OrderQuotaReminderInfoModel {
    // The result type is non-null, and errors propagate uncaught.
    return OrderRequests.requestOrderQuotaReminderInfo(requestModel)
}
