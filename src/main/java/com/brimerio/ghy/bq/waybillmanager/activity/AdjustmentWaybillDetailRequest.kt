/*
 * Fetches the adjustment waybill detail for the freight split screen's transport order through the
 * shared waybill requests, as a suspend call.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.AdjustmentWaybillDetail
import com.renvenia.commonLibrary.waybill.WaybillRequests

class AdjustmentWaybillDetailRequest(private val activity: WaybillFreightSpiltActivity) {

    suspend operator fun invoke(): AdjustmentWaybillDetail? {
        val transportOrderId = activity.transportOrderId ?: ""
        // A null order id is sent as an empty string, and a null cost way falls back to 1.
        val costWay = activity.cargoCalculateCostWay ?: 1
        return WaybillRequests.requestAdjustmentWaybillDetail(transportOrderId, costWay)
    }
}
