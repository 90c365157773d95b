/*
 * Posts a driver trusteeship status update for the detail screen's order, sending a status model
 * prepared by the caller.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.TransportTrusteeshipStatusRequestModel
import com.renvenia.commonLibrary.waybill.WaybillRequests

class TrusteeshipDriverStatusRequest(private val activity: WaybillDetailsActivity,
                                     private val model: TransportTrusteeshipStatusRequestModel) {

    suspend operator fun invoke(): Unit? {
        // Only the order id's presence is checked; the model is sent as given, and null tells the
        // caller nothing was sent.
        if (activity.transportOrderId == null) {
            return null
        }
        WaybillRequests.requestTransportTrusteeshipDriverStatus(model)
        return Unit
    }
}
