/*
 * Resets the back ID card state: the back image gets status 2, both validity dates are blanked if
 * driverIdCard exists, and the activity refreshes its text and reposts the model.
 */
package com.brimerio.ghy.bq.authentication.activity

class ClearBackDriverIdCardAction(
    private val activity: DriverRegisteredActivity
) : () -> Unit {
    override fun invoke() {
        activity.driverCertificateModel.backDriverIdCardImg?.status = 2
        activity.driverCertificateModel.driverIdCard?.run {
            this.validStartTime = ""
        }
        activity.driverCertificateModel.driverIdCard?.run {
            this.validEndTime = ""
        }
        activity.changeTextDriverIdCard()
        activity.driverCertificateLv.postValue(activity.driverCertificateModel)
    }
}
