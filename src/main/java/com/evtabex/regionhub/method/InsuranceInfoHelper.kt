package com.evtabex.regionhub.method

import android.app.Activity
import com.renvenia.commonLibrary.waybill.CargoGuaranteeCostModel

/**
 * The cargo guarantee an arrival carries on to the next submission: the waybill's guarantee cost
 * when it buys the guarantee ("true"), none otherwise.
 */
object InsuranceInfoHelper {
    fun getCargoGuaranteeCost(
        activity: Activity, cargoAmount: Double?, multimodalTransport: Boolean?, buy: String,
        vesselCode: String?, insuranceCost: Double?
    ): CargoGuaranteeCostModel? =
        if (buy == "true") CargoGuaranteeCostModel(insuranceCost = (insuranceCost ?: 0.0).toString()) else null
}
