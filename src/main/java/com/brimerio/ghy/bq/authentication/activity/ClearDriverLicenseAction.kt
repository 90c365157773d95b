/*
 * Resets the driver license recognition. Each license text field and both validity dates are
 * blanked only when driverLicense is non-null. The license image gets status 2, then the activity
 * refreshes its text and the model is posted again through driverCertificateLv.
 */
package com.brimerio.ghy.bq.authentication.activity

class ClearDriverLicenseAction(
    private val activity: DriverRegisteredActivity
) : () -> Unit {
    override fun invoke() {
        activity.driverCertificateModel.driverLicense?.run {
            this.licenseNumber = ""
        }
        activity.driverCertificateModel.driverLicense?.run {
            this.licenseAuthority = ""
        }
        activity.driverCertificateModel.driverLicense?.run {
            this.approvedModel = ""
        }
        activity.driverCertificateModel.driverLicense?.run {
            this.validStartTime = ""
        }
        activity.driverCertificateModel.driverLicense?.run {
            this.validEndTime = ""
        }
        activity.driverCertificateModel.firstDriverLicenseImg?.status = 2
        activity.changeTextDriverIdCard()
        activity.driverCertificateLv.postValue(activity.driverCertificateModel)
    }
}
