/*
 * Turns off picking another qualification image, sets that image's status to 1 if it exists, and
 * republishes the certificate model.
 */
package com.brimerio.ghy.bq.authentication.activity

internal class MarkQualificationDoneAction(
    private val activity: DriverRegisteredActivity
) : () -> Unit {

    override fun invoke() {
        with(activity) {
            driverQualificationImgEnable = false
            driverCertificateModel.driverQualificationImg?.status = 1
            driverCertificateLv.postValue(driverCertificateModel)
        }
    }
}
