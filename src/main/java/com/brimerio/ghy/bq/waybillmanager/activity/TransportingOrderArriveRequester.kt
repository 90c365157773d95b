/*
 * Suspending request that sends the arrive request for the activity's transporting order only when
 * the waybill detail model exists and has a transportOrderId.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.WaybillRequests

/**
 * 运单到达请求
 */
class TransportingOrderArriveRequester(private val activity: WaybillUpdateStatusActivity) {
    suspend operator fun invoke() {
        activity.waybillDetailModel?.let {
            if (it.transportOrderId == null) {
                // This return leaves invoke because let is inline, so no request is sent.
                return
            }
            WaybillRequests.requestOnlyTransportingOrderArrive(activity.transportingOrderLifecycleRequestModel)
        }

    }
}
