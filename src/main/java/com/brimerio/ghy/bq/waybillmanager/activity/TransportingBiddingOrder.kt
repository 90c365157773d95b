package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.WaybillRequests

/**
 * Marks the bidding order of the current waybill as transporting from the given start time.
 */
suspend fun WaybillUpdateStatusActivity.transportingBiddingOrder(startTime: String) {
    val order = waybillDetailModel ?: return
    // Returns quietly when there is no model or order id; startTime is forwarded unchanged.
    val id = order.transportOrderId ?: return
    WaybillRequests.requestTransportingBiddingOrder(id, startTime)
}
