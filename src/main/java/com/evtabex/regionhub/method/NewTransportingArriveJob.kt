/*
 * Sends the new transporting order's arrival request only when the waybill detail and its
 * transportOrderId are both present. Only the request model is sent, and any exception from the
 * request reaches the caller.
 */
package com.evtabex.regionhub.method

import com.renvenia.commonLibrary.waybill.TransportingOrderLifecycleRequestModel
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.renvenia.commonLibrary.waybill.WaybillRequests

suspend fun newTransportingArriveJob(waybillDetailModel: WaybillDetail?,
                                     transportingOrderLifecycleRequestModel: TransportingOrderLifecycleRequestModel,) {
    if (waybillDetailModel != null && waybillDetailModel.transportOrderId != null) {
        WaybillRequests.requestNewTransportingOrderArrice(
            transportingOrderLifecycleRequestModel
        )
    }
}
