package com.brimerio.ghy.bq.carmanager.activity

import com.renvenia.commonLibrary.car.VehicleCategoryTypeModel

/**
 * Applies a confirmed vehicle type, locks the type value and republishes the
 * car detail model. A null selection is ignored.
 */
internal class VehicleTypeSelectHandler(
    private val activity: AddCarActivity
) : (VehicleCategoryTypeModel?) -> Unit {

    override fun invoke(model: VehicleCategoryTypeModel?) {
        if (model != null) {
            activity.selectVehicleCarItem = model
            val binding = activity.mBinding
            binding.carVehicleTypeLl.desContent.setText(model.name)
            activity.carDetailModel.vehicleTypeVal = model.name
            activity.carDetailModel.vehicleType = model.code
            // The type value stays locked once a type has been confirmed here.
            activity.carDetailModel.vehicleTypeValDisable = true
            // postValue lets this run off the main thread. Several posts before delivery reach
            // observers only as the last one.
            activity.carDetailModelLv.postValue(activity.carDetailModel)
        }
    }
}
