/*
 * Clears the record and archive number on the driver license, sets the second license image status
 * to 2, refreshes the ID card text and republishes the model.
 */
package com.brimerio.ghy.bq.authentication.activity

internal class ClearSecondDriverLicenseAction(
    private val activity: DriverRegisteredActivity
) : () -> Unit {

    override fun invoke() {
        with(activity) {
            driverCertificateModel.driverLicense?.licenseRecord = ""
            driverCertificateModel.driverLicense?.licenseArchivesNumber = ""
            driverCertificateModel.secondDriverLicenseImg?.status = 2
            changeTextDriverIdCard()
            // The model was edited in place, so posting it again lets observers redraw.
            driverCertificateLv.postValue(driverCertificateModel)
        }
    }
}
