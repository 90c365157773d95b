/*
 * Undoes a front-page recognition: clears the plate number, marks the front image status 2, and
 * reopens the front-page and type fields.
 */
package com.brimerio.ghy.bq.carmanager.activity

/**
 * 重置行驶证正页的识别状态.
 */
class ResetFrontLicenseAction(
    private val activity: AddCarActivity,
) : () -> Unit {

    override fun invoke() {
        // 清行驶证信息
        activity.carDetailModel.plateNumber = ""
        // This step is skipped when no front image object exists.
        activity.carDetailModel.driverVehicleLicenseImgFrontVO?.status = 2
        activity.carDetailModel.vehicleTypeValDisable = false
        activity.driverVehicleLicenseFrontVOEnable = true
        activity.carUseError = false
        activity.carTypeError = false
        activity.changeText()
        activity.carDetailModelLv.postValue(activity.carDetailModel)
    }
}
