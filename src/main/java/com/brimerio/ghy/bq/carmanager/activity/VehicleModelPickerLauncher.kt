package com.brimerio.ghy.bq.carmanager.activity

import com.renvenia.commonLibrary.car.VehicleBoardModel
import com.brimerio.ghy.bq.carmanager.pop.SelectVehicleModelPop
import com.brimerio.ghy.bq.utils.defaultShow

/**
 * Shows [SelectVehicleModelPop] for the loaded vehicle models, preselecting the
 * current selection, and applies the confirmed item through [VehicleModelSelectHandler].
 */
internal class VehicleModelPickerLauncher(
    private val activity: AddCarActivity
) : (List<VehicleBoardModel>) -> Unit {

    override fun invoke(lists: List<VehicleBoardModel>) {
        // Passing the activity's current model selection lets the pop open with it preselected.
        val pop = SelectVehicleModelPop(
            activity,
            lists.toMutableList(),
            activity.selectVehicleModelItem
        )
        // The handler is attached before showing, so a confirmed model also clears the car length.
        pop.setOnConfirmClick(VehicleModelSelectHandler(activity))
        pop.defaultShow(
            activity, true, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false, 0
        )
    }
}
