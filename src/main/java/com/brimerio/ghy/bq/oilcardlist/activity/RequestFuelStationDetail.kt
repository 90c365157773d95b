/*
 * Suspending pass-through that fetches fuel station details through FuelRequests, returning the
 * detail model with no error handling.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.renvenia.commonLibrary.oil.FuelRequests
import com.renvenia.commonLibrary.oil.OilFuelStationDetailModel
import com.renvenia.commonLibrary.oil.RequestOilFuelStationDetailModel

suspend fun requestFuelStationDetail(model: RequestOilFuelStationDetailModel): OilFuelStationDetailModel {
    return FuelRequests.requestFuelStationDetail(model)
}
