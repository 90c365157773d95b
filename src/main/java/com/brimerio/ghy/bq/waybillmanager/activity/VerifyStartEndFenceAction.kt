/*
 * Requests start and end fence verification for the activity's current transport order.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.WaybillRequests

class VerifyStartEndFenceAction(private val activity: WaybillUpdateStatusActivity) {
    suspend fun invoke(): List<Boolean>? {
        // Returns null without sending a request when the detail model or its transportOrderId is
        // null.
        val transportOrderId = activity.waybillDetailModel?.transportOrderId?:return null
        return WaybillRequests.requestVerifyStartEndFence(transportOrderId)
    }
}
