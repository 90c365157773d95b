/*
 * Wraps a remote lookup of fuel discount settings in a callable object, keyed by the activity's
 * supplier type and the selected gun's oil number id.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.renvenia.commonLibrary.oil.FuelGun
import com.renvenia.commonLibrary.oil.FuelRequests
import com.renvenia.commonLibrary.oil.PreferentialConfig

/**
 * 远程获取优惠参数
 */
class FetchFuelPreferentialConfig(val activity: NewOilStationDetailsActivity, val fuelGunsModel: FuelGun) {

    suspend operator fun invoke(): PreferentialConfig =
        FuelRequests.requestFuelPreferentialConfig(activity.supplierType,
            (fuelGunsModel.oilNumberId ?: "").toString()
        )
}
