/*
 * Submits the split screen's adjustment detail and cost way as an agent adjustment, returning null
 * without any request when either value is missing.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.WaybillRequests

class AgentAdjustmentWaybillRequest(private val activity: WaybillFreightSpiltActivity) {

    suspend operator fun invoke(): Unit? {
        val detail = activity.adjustmentWaybillDetail ?: return null
        val costWay = activity.cargoCalculateCostWay ?: return null
        WaybillRequests.requestAgentAdjustmentWaybill(costWay, detail)
        // Unit is returned only after the request call finishes.
        return Unit
    }
}
