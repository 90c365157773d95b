/*
 * Resets the front ID card: the front image gets status 2, and the address and name on
 * driverIdCard are blanked. The activity then refreshes its text and reposts the model.
 */
package com.brimerio.ghy.bq.authentication.activity

class ClearFrontDriverIdCardAction(
    private val activity: DriverRegisteredActivity
) : () -> Unit {
    override fun invoke() {
        activity.driverCertificateModel.frontDriverIdCardImg?.status = 2
        // For any other verifiedStatus of the old model, the ID card number is kept.
        if (activity.oldDriverCertificateModel.verifiedStatus == 2) {
            activity.driverCertificateModel.driverIdCard?.run {
                this.idCardNumber = ""
            }
        }
        activity.driverCertificateModel.driverIdCard?.run {
            this.idCardAddress = ""
        }
        activity.driverCertificateModel.driverIdCard?.run {
            this.driverName = ""
        }
        activity.changeTextDriverIdCard()
        activity.driverCertificateLv.postValue(activity.driverCertificateModel)
    }
}
