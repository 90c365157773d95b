/*
 * Hands retryWithNetworkRequest an AuthRetryAttempt as the per-attempt block and an
 * AuthRetryFailureHandler for the waybill as the failure callback, then returns that helper's
 * result.
 */
package com.brimerio.ghy.bq.traffic

import android.app.Activity
import com.renvenia.commonLibrary.traffic.TrafficSubjectModel
import kotlinx.coroutines.CoroutineScope

class AuthRetryCoroutine(
    private val activity: Activity,
    private val trafficSubjectModel: TrafficSubjectModel?,
    private val waybillListModel: ShippingNoteInfoExpand
) {

    suspend fun CoroutineScope.invoke(): Any? {

        return TimelyDeliveryHelper2.retryWithNetworkRequest(
            block = AuthRetryAttempt(activity, trafficSubjectModel)::invoke,
            onFailure = AuthRetryFailureHandler(waybillListModel)::invoke
        )
    }
}
