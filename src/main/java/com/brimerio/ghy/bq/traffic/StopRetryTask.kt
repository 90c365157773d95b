/*
 * Runs StopAttempt inside TimelyDeliveryHelper2.retryWithNetworkRequest and builds a new attempt
 * for each try. Each failure, with its index, goes to StopFailureReport. Only exceptions that
 * escape StopAttempt reach the retry wrapper: codes listed in traffic_error_code, or exceptions
 * that are not BqTrafficException. Other codes end inside StopAttempt with a null result.
 */
package com.brimerio.ghy.bq.traffic

import android.app.Activity
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.hdgq.locationlib.entity.ShippingNoteInfo

internal class StopRetryTask(
    private val pair: Pair<ShippingNoteInfoExpand, String>,
    private val activity: Activity,
    private val waybillListModelJson: String,
    private val failCallback: (() -> Unit)?,
    private val waybillDetailModel: WaybillDetail
) {
    suspend operator fun invoke(): List<ShippingNoteInfo>? {
        return TimelyDeliveryHelper2.retryWithNetworkRequest(
            block = {
                StopAttempt(
                    pair = pair,
                    activity = activity,
                    waybillListModelJson = waybillListModelJson,
                    failCallback = failCallback
                )()
            },
            onFailure = { e, i -> StopFailureReport(waybillDetailModel, pair, waybillListModelJson)(e, i) }
        )
    }
}
