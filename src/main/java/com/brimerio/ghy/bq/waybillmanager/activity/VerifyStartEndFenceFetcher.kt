/*
 * Requests the start and end fence checks for the activity's transport order, which is read from
 * waybillDetailModel at the moment of invocation.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.WaybillRequests

class VerifyStartEndFenceFetcher(private val activity: WaybillUpdateStatusActivity) {
    suspend operator fun invoke(): List<Boolean>? {
        val waybillDetailModel = activity.waybillDetailModel
        if (waybillDetailModel != null) {
            val transportOrderId = waybillDetailModel.transportOrderId
            if (transportOrderId != null) {
                return WaybillRequests.requestVerifyStartEndFence(transportOrderId)
            }
        }
        // Reached when either the detail model or its transportOrderId is null, and no request is
        // sent then.
        return null
    }
}
