/*
 * Builds a fuel price config request from the activity's supplier type and the chosen gun, then
 * suspends until FuelRequests returns the price config.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.renvenia.commonLibrary.oil.FuelGunsModel
import com.renvenia.commonLibrary.oil.FuelPriceConfigModel
import com.renvenia.commonLibrary.oil.FuelPriceConfigRequestModel
import com.renvenia.commonLibrary.oil.FuelRequests

suspend fun requestFuelPriceCoroutine(
    activity: NewOilStationDetailsActivity,
    oilNumber: String,
    fuelGunsModel: FuelGunsModel
): FuelPriceConfigModel {
    val request = FuelPriceConfigRequestModel(
        activity.supplierType, oilNumber,
        fuelGunsModel.energyType ?: activity.energyType,
        fuelGunsModel.price ?: 0.0,
        fuelGunsModel.gunPrice ?: 0.0
    )
    return FuelRequests.requestFuelPriceConfig(request)
}
