/*
 * Asks WaybillApi for a cargo guarantee cost using the transport number, loading weight and driver
 * freight cost.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.WaybillApi
import com.renvenia.commonLibrary.waybill.WaybillExtra

/**
 * Returns WaybillExtra or null if transportNumber is not ready.
 */
suspend fun WaybillUpdateStatusActivity.requestGuaranteeCost(): WaybillExtra? {
    val number = currentTransportNumber ?: return null
    // A missing weight or price becomes 0.0, which is sent as the text "0.0".
    val weight = waybillDetailModel?.cargoLoadingWeight ?: 0.0
    val price = waybillDetailModel?.driverFreightCost ?: 0.0
    return WaybillApi.requestGargoGuaranteeCost(number, weight.toString(), price.toString())
}
