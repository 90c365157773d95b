/*
 * Reads the transport order id from the activity's current waybill and sends a reject-order
 * request for it.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.WaybillRequests

/**
 * 拒单的请求。
 *
 * @param activity 要执行请求的 Activity。
 */
internal class RejectOrderRequest(
    private val activity: WaybillDetailsActivity,
) {

    suspend operator fun invoke() {
        // A missing detail or id sends an empty string.
        val transportOrderId = activity.waybillDetailModel?.transportOrderId ?: ""
        WaybillRequests.requestRejectOrder(transportOrderId)
    }

}
