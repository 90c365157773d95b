/*
 * Applies the result of a road transport certificate capture, given as a pair of image file path
 * and recognition JSON. The path is stored on the certificate image. Then one of two branches
 * runs. If the JSON is non-empty, business licence and certificate numbers are filled from it and
 * the status is set to 1. If it is empty, those fields are cleared and the status is set to 2.
 * Both branches update the certificate VO, rerun checkVehicleRoadTransport, and post the model.
 */
package com.brimerio.ghy.bq.carmanager.activity

import com.renvenia.commonLibrary.car.DriverVehicleRoadTransportCertificateImgVO
import com.renvenia.commonLibrary.car.RoadLicenseResultModel
import com.google.gson.Gson

class RoadTransportCallback(private val activity: AddCarActivity) : (Pair<String, String>) -> Unit {
    override fun invoke(result: Pair<String, String>) {
        // Nothing runs unless carDetailModelLv holds a value; the image VO is created on demand so
        // the filePath write below has a target.
        result.let { path ->
            activity.carDetailModelLv.value?.let { value ->
                if (value.driverVehicleRoadTransportCertificateImgVO == null) {
                    value.driverVehicleRoadTransportCertificateImgVO =
                        DriverVehicleRoadTransportCertificateImgVO()
                }

                activity.carDetailModel.driverVehicleRoadTransportCertificateImgVO?.filePath =
                    path.first
                val json = path.second
                // An empty JSON string counts as a failed read, so both numbers are blanked and
                // the VO is rebuilt from an empty RoadLicenseResultModel.
                if (json.isNotEmpty()) {
                    val result = Gson().fromJson(json, RoadLicenseResultModel::class.java)
                    activity.carDetailModel.businessLicenseNumber =
                        result.resultBO?.businessCertificate
                    activity.carDetailModel.certificateNumber = result.resultBO?.certificateNumber
                    activity.carDetailModel.driverVehicleRoadTransportCertificateImgVO?.status = 1
                    activity.driverVehicleRoadTransportCertificateVOEnable = false
                    activity.carDetailModel.updateDriverVehicleRoadTransportCertificateVO(result)
                    activity.checkVehicleRoadTransport()
                } else {
                    activity.carDetailModel.driverVehicleRoadTransportCertificateImgVO?.status = 2
                    activity.driverVehicleRoadTransportCertificateVOEnable = false
                    activity.carDetailModel.businessLicenseNumber = ""
                    activity.carDetailModel.certificateNumber = ""
                    activity.carDetailModel.updateDriverVehicleRoadTransportCertificateVO(
                        RoadLicenseResultModel()
                    )
                    activity.checkVehicleRoadTransport()
                }
                activity.carDetailModelLv.postValue(activity.carDetailModel)
            }
        }
    }
}
