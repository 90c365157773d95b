/*
 * Hands retryWithNetworkRequest a RestartRetryAttempt as the per-attempt block and a
 * RestartRetryFailureHandler as the failure callback, both built for the same waybill, then
 * returns that helper's result.
 */
package com.brimerio.ghy.bq.traffic

import android.app.Activity
import com.hdgq.locationlib.entity.ShippingNoteInfo
import kotlinx.coroutines.CoroutineScope

 class RestartRetryCoroutine(private val activity: Activity, private val waybillListModel: ShippingNoteInfoExpand) {

    suspend fun CoroutineScope.invoke(): List<ShippingNoteInfo>? {

        return TimelyDeliveryHelper2.retryWithNetworkRequest(
            block = RestartRetryAttempt(activity, waybillListModel)::invoke,
            onFailure = RestartRetryFailureHandler(waybillListModel)::invoke
        )
    }

}
