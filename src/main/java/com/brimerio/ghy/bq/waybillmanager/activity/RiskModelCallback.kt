/*
 * Handles a loaded risk model. It stores the model on the activity and snapshots the waybill's
 * loading weight, unloading weight and price as the old form data. It then calls setDetails with
 * the model.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.RiskModel
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.brimerio.ghy.bq.waybillmanager.entity.WaybillFromDataEntity

class RiskModelCallback(private val activity: WaybillUpdateStatusActivity, private val detail: WaybillDetail) : Function1<RiskModel, Unit> {
    override fun invoke(riskModel: RiskModel) {
        activity.riskModel = riskModel
        activity.oldWaybillFromDataEntity = WaybillFromDataEntity(detail.cargoLoadingWeight, detail.cargoUnloadingWeight, detail.newPrice?.toDouble())
        // Both fields above are set before this call, so setDetails can already read them.
        activity.setDetails(riskModel)
    }
}
