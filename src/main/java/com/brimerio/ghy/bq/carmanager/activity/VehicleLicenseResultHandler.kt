/*
 * Applies a front-page vehicle license recognition result to the activity's model. It makes sure
 * the front image and front data objects exist and stores the image path. When JSON is present, it
 * parses the JSON with Gson and either accepts or rejects the recognition. In both cases it then
 * resets vehicleTypeValDisable, runs the activity's text and check methods, and posts the model.
 */
package com.brimerio.ghy.bq.carmanager.activity

import android.text.TextUtils
import com.renvenia.commonLibrary.car.DriverVehicleLicenseFront
import com.renvenia.commonLibrary.car.DriverVehicleLicenseImg
import com.renvenia.commonLibrary.car.VehicleLicenseResultModel
import com.google.gson.Gson
import com.brimerio.ghy.bq.utils.toast

/**
 * 处理行驶证正页识别结果: first 为图片路径, second 为识别结果 JSON.
 */
class VehicleLicenseResultHandler(
    private val activity: AddCarActivity,
) : (Pair<String, String>) -> Unit {

    override fun invoke(result: Pair<String, String>) {
        // Does nothing until the LiveData holds a value.
        if (activity.carDetailModelLv.value == null) {
            return
        }
        if (activity.carDetailModel.driverVehicleLicenseImgFrontVO == null) {
            activity.carDetailModel.driverVehicleLicenseImgFrontVO =
                DriverVehicleLicenseImg()
        }
        if (activity.carDetailModel.driverVehicleLicenseFrontVO == null) {
            activity.carDetailModel.driverVehicleLicenseFrontVO =
                DriverVehicleLicenseFront()
        }
        activity.carDetailModel.driverVehicleLicenseImgFrontVO?.filePath = result.first
        // With empty JSON, only the file path is stored and nothing is posted.
        if (result.second.isNotEmpty()) {
            // Gson.fromJson throws on malformed JSON, which stops the handler before any of the
            // steps below run.
            val vehicleLicenseResultModel = Gson()
                .fromJson(result.second, VehicleLicenseResultModel::class.java)
            val vehicleLicenseResultBO = vehicleLicenseResultModel.vehicleLicenseResultBO
            // The result is accepted only when the plate number and engine number are both
            // non-empty and the vehicle type does not contain 挂车. A null type counts as empty.
            if (vehicleLicenseResultBO != null &&
                !TextUtils.isEmpty(vehicleLicenseResultBO.plateNumber) &&
                !TextUtils.isEmpty(vehicleLicenseResultBO.engineNumber) &&
                !(vehicleLicenseResultBO.vehicleType ?: "").contains("挂车")
            ) {
                activity.carDetailModel.plateNumber = vehicleLicenseResultBO.plateNumber
                activity.carDetailModel.updateDriverVehicleLicenseFrontVO(vehicleLicenseResultModel)
                activity.carDetailModel.driverVehicleLicenseFrontVO
                    ?.plateNumberFront = vehicleLicenseResultBO.plateNumber
                activity.carDetailModel.driverVehicleLicenseImgFrontVO?.status = 1
                activity.driverVehicleLicenseFrontVOEnable = false
            } else {
                // A rejection clears the plate and both error flags, sets status 2 and re-enables
                // the front-page flag. The toast appears only in the 挂车 case.
                if ((vehicleLicenseResultBO?.vehicleType ?: "").contains("挂车")) {
                    toast("请上传牵引车行驶证")
                }
                activity.carDetailModel.plateNumber = ""
                activity.carUseError = false
                activity.carTypeError = false
                activity.carDetailModel.driverVehicleLicenseImgFrontVO?.status = 2
                activity.driverVehicleLicenseFrontVOEnable = true
            }
            activity.carDetailModel.vehicleTypeValDisable = false
            activity.changeText()
            activity.checkCarUseType()
            activity.checkCarType()
            activity.checkVehicleRoadTransport()
            activity.carDetailModelLv.postValue(activity.carDetailModel)
        }
    }
}
