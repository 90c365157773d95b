/*
 * Builds a price request from the station activity and a selected fuel gun, then suspends until
 * the remote card detail for it comes back; calling the instance runs the whole lookup.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.renvenia.commonLibrary.oil.CardDetail
import com.renvenia.commonLibrary.oil.FuelGun
import com.renvenia.commonLibrary.oil.FuelPriceRequest
import com.renvenia.commonLibrary.oil.FuelRequests

/**
 * 远程获取参数
 */
class FetchFuelPriceConfig(val activity: NewOilStationDetailsActivity, val oilNumber: String, val fuelGunsModel: FuelGun) {
    suspend operator fun invoke(): CardDetail {
        // The gun's own energy type wins over the activity's, and a missing price or gun price is
        // sent as 0.0.
        val priceRequest = FuelPriceRequest(
            activity.supplierType,
            oilNumber, fuelGunsModel.energyType ?: activity.energyType,
            fuelGunsModel.price ?: 0.0,
            fuelGunsModel.gunPrice ?: 0.0,
        )

        return FuelRequests.requestFuelPriceConfig(priceRequest)
    }
}
