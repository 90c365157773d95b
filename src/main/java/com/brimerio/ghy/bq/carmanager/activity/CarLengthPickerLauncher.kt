package com.brimerio.ghy.bq.carmanager.activity

import com.renvenia.commonLibrary.car.VehicleBoardModel
import com.brimerio.ghy.bq.carmanager.pop.SelectCarLengthPop
import com.brimerio.ghy.bq.utils.defaultShow

/**
 * Shows [SelectCarLengthPop] for the loaded car lengths, preselecting the current
 * selection, and applies the confirmed item through [CarLengthSelectHandler].
 */
internal class CarLengthPickerLauncher(
    private val activity: AddCarActivity
) : (List<VehicleBoardModel>) -> Unit {

    override fun invoke(lists: List<VehicleBoardModel>) {
        // Passing the activity's current length selection lets the pop open with it preselected.
        val pop = SelectCarLengthPop(
            activity,
            lists,
            activity.selectCarLengthItem
        )

        // The handler is attached before showing, so any confirm writes the choice back into the
        // activity.
        pop.setOnConfirmClick(CarLengthSelectHandler(activity))
        pop.defaultShow(
            activity, true, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false, 0
        )
    }
}
