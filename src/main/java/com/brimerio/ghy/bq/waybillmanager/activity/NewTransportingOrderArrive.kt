package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.WaybillRequests

/**
 * Sends the departure request as an arrival, if the waybill has a transport order.
 */
suspend fun WaybillUpdateStatusActivity.newTransportingOrderArrive() {
    val order = waybillDetailModel ?: return
    // The id is only checked here; the request body is departureRequestModel, not the id.
    if (order.transportOrderId == null) return
    WaybillRequests.requestNewTransportingOrderArrice(transportingOrderLifecycleRequestModel)
}
