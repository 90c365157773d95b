/*
 * Holds an optional VIN request model and saves the transport order VINs through WaybillRequests
 * when invoked from a coroutine.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.SaveTransportOrderVinRequestModel
import com.renvenia.commonLibrary.waybill.WaybillRequests

class SaveTransportOrderVinLambda (
    private val model: SaveTransportOrderVinRequestModel?
) {
    suspend operator fun invoke() {
        // A null model skips the request entirely, and invoke simply returns.
        model?.let {
            WaybillRequests.requestSaveTransportOrderVin(model)
        }
    }
}
