/*
 * Calls the arrived-bidding-order request for the owner's current waybill, doing nothing when the
 * detail model or its transportOrderId is null.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.WaybillRequests

/**
 * 招投标订单到达.
 */
internal class ArrivedBiddingOrderRequest(private val owner: WaybillUpdateStatusActivity) {

    suspend operator fun invoke() {
        val waybillDetailModel = owner.getWaybillDetailModel() ?: return
        val transportOrderId = waybillDetailModel.transportOrderId ?: return

        WaybillRequests.requestArrivedBiddingOrder(transportOrderId)
    }
}
