/*
 * Fetches the preferential config for the activity's supplier type and the selected gun's oil
 * number id.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.renvenia.commonLibrary.oil.FuelGunsModel
import com.renvenia.commonLibrary.oil.FuelPreferentialConfigModel
import com.renvenia.commonLibrary.oil.FuelRequests

suspend fun requestPreferentialCoroutine(
    activity: NewOilStationDetailsActivity,
    fuelGunsModel: FuelGunsModel
): FuelPreferentialConfigModel {
    return FuelRequests.requestFuelPreferentialConfig(
        activity.supplierType, (fuelGunsModel.oilNumberId ?: "").toString()
    )
}
