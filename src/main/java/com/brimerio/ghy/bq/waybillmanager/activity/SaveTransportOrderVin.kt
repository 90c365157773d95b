package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.TransportOrderVinModel
import com.renvenia.commonLibrary.waybill.WaybillApi

/**
 * Saves the VIN of the transport order; does nothing when no model is given.
 */
suspend fun WaybillUpdateStatusActivity.saveTransportOrderVin(model: TransportOrderVinModel?) {
    // A null model sends nothing, so callers can pass an optional result without checking it
    // first.
    if (model != null) {
        WaybillApi.requestSaveTransportOrderVin(model)
    }
}
