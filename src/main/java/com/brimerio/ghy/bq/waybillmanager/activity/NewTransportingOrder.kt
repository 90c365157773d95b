/*
 * Posts the activity's transportingOrderLifecycleRequestModel through WaybillRequests as is,
 * without checking the waybill first.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.WaybillRequests

/**
 * Sends the departure request.
 */
suspend fun WaybillUpdateStatusActivity.newTransportingOrder() {
    WaybillRequests.requestNewTransportingOrder(transportingOrderLifecycleRequestModel)
}
