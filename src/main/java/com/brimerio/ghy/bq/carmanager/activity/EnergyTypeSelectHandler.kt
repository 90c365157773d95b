package com.brimerio.ghy.bq.carmanager.activity

import com.renvenia.commonLibrary.car.VehicleBoardModel
import app.numeric.CommonUtils

/**
 * Applies a confirmed energy type: stores the selection, shows its name and
 * maps it onto the energy type of the vehicle license back side, if present.
 */
internal class EnergyTypeSelectHandler(
    private val activity: AddCarActivity
) : (VehicleBoardModel?) -> Unit {

    override fun invoke(model: VehicleBoardModel?) {
        model?.let {
            activity.selectEnergyItem = it
            val binding = activity.mBinding
            binding.energyType.desContent.setText(it.name)
            // Without a license back side, only the selection and the shown name change. The name
            // is mapped through CommonUtils.
            activity.carDetailModel.driverVehicleLicenseBackVO?.let { vo ->
                vo.energyType = CommonUtils.getCarEnergyType(it.name)
            }
        }
    }
}
