/*
 * Clears the ID validity start and end times on the activity's certificate model, sets the reverse
 * ID image status to 2, and republishes the model.
 */
package com.brimerio.ghy.bq.authentication.activity

/**
 * 清理掉证件有效期
 */
class ClearValidityPeriodAction(
    private val activity: CarCaptainRegisteredActivity
) : () -> Unit {
    override fun invoke() {
        activity.captainCertificateModel.validStartTime = ""
        activity.captainCertificateModel.validEndTime = ""
        activity.captainCertificateModel.reverseCarCaptainIdCardImg?.status = 2
        activity.captainCertificateLv.postValue(activity.captainCertificateModel)
    }

}
