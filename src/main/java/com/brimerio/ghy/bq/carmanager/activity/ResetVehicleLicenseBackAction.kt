/*
 * Replaces the licence-back image with a fresh one at status 2, clears the total-mass and energy
 * disable flags, sets driverVehicleLicenseBackVOEnable true, and posts the updated car model.
 */
package com.brimerio.ghy.bq.carmanager.activity

import com.renvenia.commonLibrary.car.DriverVehicleLicenseImg

class ResetVehicleLicenseBackAction(private val activity: AddCarActivity) : () -> Unit {
    override fun invoke() {
        activity.carDetailModel.driverVehicleLicenseImgBackVO =
            DriverVehicleLicenseImg().apply {
                status = 2
            }
        activity.carDetailModel.totalMassWeightDisable = false
        activity.carDetailModel.energytDisable = false
        activity.driverVehicleLicenseBackVOEnable = true
        activity.carDetailModelLv.postValue(activity.carDetailModel)
    }
}
