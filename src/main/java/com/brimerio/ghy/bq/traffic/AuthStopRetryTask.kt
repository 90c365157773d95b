/*
 * Runs trafficAuthRetryCoroutine inside TimelyDeliveryHelper2.retryWithNetworkRequest, which
 * retries the authentication. Each failure, together with its attempt index, goes to a new
 * AuthStopFailureReport for upload. invoke returns whatever retryWithNetworkRequest yields: a list
 * of ShippingNoteInfo or null.
 */
package com.brimerio.ghy.bq.traffic

import android.app.Activity
import com.renvenia.commonLibrary.traffic.TrafficSubjectModel
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.hdgq.locationlib.entity.ShippingNoteInfo

internal class AuthStopRetryTask(
    private val activity: Activity,
    private val trafficSubjectModel: TrafficSubjectModel,
    private val failCallback: (() -> Unit)?,
    private val waybillDetailModel: WaybillDetail,
    private val pair: Pair<ShippingNoteInfoExpand, String>,
    private val waybillListModelJson: String,
) {
    suspend operator fun invoke(): List<ShippingNoteInfo>? {
        return TimelyDeliveryHelper2.retryWithNetworkRequest(
            block = {
                trafficAuthRetryCoroutine(
                    activity,
                    trafficSubjectModel,
                    failCallback
                )
            },
            onFailure = { e, i -> AuthStopFailureReport(waybillDetailModel, pair, waybillListModelJson)(e, i) }
        )
    }
}
