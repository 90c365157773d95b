package com.brimerio.ghy.bq.carmanager.activity

import com.renvenia.commonLibrary.car.VehicleBoardModel

/**
 * Applies a confirmed vehicle model (board category) and clears the car length,
 * which depends on it. A null selection is ignored.
 */
internal class VehicleModelSelectHandler(
    private val activity: AddCarActivity
) : (VehicleBoardModel?) -> Unit {

    override fun invoke(model: VehicleBoardModel?) {
        model?.let {
            activity.selectVehicleModelItem = it
            val binding = activity.mBinding
            binding.carModelLl.desContent.setText(it.name)
            activity.carDetailModel.vehicleBoardCategoryVal = it.name
            // The id is stored as text, e.g. id 7 becomes "7".
            activity.carDetailModel.vehicleBoardCategory = it.id.toString()
            // The length belongs to a board category, so it is cleared on every confirm, even when
            // the same model is picked again.
            activity.carDetailModel.vehicleLengthVal = ""
            activity.carDetailModel.vehicleLength = ""
            binding.carLengthLl.desContent.setText("")
        }
    }
}
