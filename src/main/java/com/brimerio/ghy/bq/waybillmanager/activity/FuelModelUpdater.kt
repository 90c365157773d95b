/*
 * Callback that stores a received FreightPrepaymentModel on WaybillUpdateStatusActivity, then
 * redraws the fuel card and the views that depend on it.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.FreightPrepaymentModel

/**
 * 更新Fuel模型
 */
class FuelModelUpdater(private val activity: WaybillUpdateStatusActivity) : Function1<FreightPrepaymentModel, Unit> {
    override fun invoke(fuelModel: FreightPrepaymentModel) {
        // Set before the view setters run, so any of them reading this field sees the new model.
        activity.fuelFreightPrepaymentModel = fuelModel
        activity.bindFuelFreightPrepaymentCard(fuelModel)
        activity.setBuyPrePayView()
        activity.setPersonVehicleView()
        activity.setVehicleCargoView()
    }
}
