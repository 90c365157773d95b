/*
 * Requests a fuel station's details for the held model and returns the result when invoked.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.renvenia.commonLibrary.oil.FuelRequests
import com.renvenia.commonLibrary.oil.RequestOilFuelStationDetailModel

class StationDetailRequest(private val model: RequestOilFuelStationDetailModel) {
    suspend operator fun invoke() = FuelRequests.requestFuelStationDetail(model)
}
