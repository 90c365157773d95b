/*
 * Loads cargo items for the activity's current transport number through WaybillApi.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.CargoItem
import com.renvenia.commonLibrary.waybill.WaybillApi

class DriverWaybillDocumentFetcher(private val activity: WaybillUpdateStatusActivity) {
    suspend operator fun invoke(): List<CargoItem>? {
        // With no current transport number, this returns null and sends no request.
        return activity.currentTransportNumber?.let {
            WaybillApi.requestDriverWaybillDocumentList(it)
        }
    }
}
