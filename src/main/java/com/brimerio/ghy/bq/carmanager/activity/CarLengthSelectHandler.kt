package com.brimerio.ghy.bq.carmanager.activity

import com.renvenia.commonLibrary.car.VehicleBoardModel

/**
 * Applies a confirmed car length: stores the selection, shows its name and
 * writes id and name into the car detail model. A null selection is ignored.
 */
internal class CarLengthSelectHandler(
    private val activity: AddCarActivity
) : (VehicleBoardModel?) -> Unit {

    override fun invoke(model: VehicleBoardModel?) {
        model?.let {
            activity.selectCarLengthItem = it
            val binding = activity.mBinding
            binding.carLengthLl.desContent.setText(it.name)
            // The id is stored as text, e.g. id 12 becomes "12", with the name kept beside it for
            // display.
            activity.carDetailModel.vehicleLength = it.id.toString()
            activity.carDetailModel.vehicleLengthVal = it.name
        }
    }
}
