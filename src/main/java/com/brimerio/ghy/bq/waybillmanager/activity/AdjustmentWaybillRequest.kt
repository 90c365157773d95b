/*
 * Sends an agent waybill adjustment request with the activity's waybill and cost-calculation mode,
 * and returns without a request if either value is null.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.WaybillApi

suspend fun WaybillFreightSpiltActivity.AdjustmentWaybillRequest(){
    val adjustmentWaybill = waybill ?: return

    val cargoCalculateCostWay = cargoCalculateCostWay ?: return
    WaybillApi.requestAgentAdjustmentWaybill(
        cargoCalculateCostWay = cargoCalculateCostWay,
        adjustmentWaybill = adjustmentWaybill
    )
}
