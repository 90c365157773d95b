/*
 * Resets the road transport certificate on the activity's car model: marks its image status 2,
 * blanks the business licence number, rebuilds the certificate VO from an empty
 * RoadLicenseResultModel, reruns checkVehicleRoadTransport, then posts the model.
 */
package com.brimerio.ghy.bq.carmanager.activity

import com.renvenia.commonLibrary.car.RoadLicenseResultModel

class ResetRoadTransportAction(private val activity: AddCarActivity) : () -> Unit {
    override fun invoke() {
        activity.carDetailModel.driverVehicleRoadTransportCertificateImgVO?.status = 2
        activity.driverVehicleRoadTransportCertificateVOEnable = false
        activity.carDetailModel.businessLicenseNumber = ""
        activity.carDetailModel.updateDriverVehicleRoadTransportCertificateVO(RoadLicenseResultModel())
        activity.checkVehicleRoadTransport()
        activity.carDetailModelLv.postValue(activity.carDetailModel)
    }
}
