/*
 * Suspending callable that requests the transporting bidding order for the activity's transport
 * order id and start time, and does nothing when either the detail or the id is null.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.WaybillRequests

class BiddingOrderLambda(private val activity: WaybillUpdateStatusActivity, private val startTime: String) {
    suspend operator fun invoke() { activity.waybillDetailModel?.transportOrderId?.let { WaybillRequests.requestTransportingBiddingOrder(it, startTime) } }
}
