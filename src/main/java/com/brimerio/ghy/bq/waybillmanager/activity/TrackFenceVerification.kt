/*
 * Suspending call that verifies the given track-fence request model.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.VerifyTrackFenceRequestModel
import com.renvenia.commonLibrary.waybill.WaybillRequests

class TrackFenceVerification(
    private val activity: WaybillUpdateStatusActivity,
    private val model: VerifyTrackFenceRequestModel
) {

    suspend operator fun invoke(): Boolean? {
        // Returns null without a request when the detail or its transportOrderId is null; the id
        // only gates the call.
        return activity.waybillDetailModel?.transportOrderId?.run {
            WaybillRequests.requestVerifyTrackFence(model)
        }
    }
}
