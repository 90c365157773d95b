/*
 * Sends the given TrackFenceRequest to WaybillApi.requestVerifyTrackFence, but only while the
 * activity has a detail model with a transport order id.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.TrackFenceRequest
import com.renvenia.commonLibrary.waybill.WaybillApi

class VerifyTrackFenceChecker(private val activity: WaybillUpdateStatusActivity, private val model: TrackFenceRequest) {
    suspend operator fun invoke(): Boolean? {
        val waybillDetailModel = activity.waybillDetailModel
        if (waybillDetailModel != null) {
            val transportOrderId = waybillDetailModel.transportOrderId
            if (transportOrderId != null) {
                // The id is only tested for null here; the request itself carries model exactly as
                // it was passed in.
                return WaybillApi.requestVerifyTrackFence(model)
            }
        }
        return null
    }
}
