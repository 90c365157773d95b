package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.WaybillRequests

/**
 * Reports arrival for the bidding order of the current waybill.
 */
suspend fun WaybillUpdateStatusActivity.arrivedBiddingOrder() {
    val order = waybillDetailModel ?: return
    // Without a loaded model or a transport order id, arrival is silently not reported.
    val id = order.transportOrderId ?: return
    WaybillRequests.requestArrivedBiddingOrder(id)
}
