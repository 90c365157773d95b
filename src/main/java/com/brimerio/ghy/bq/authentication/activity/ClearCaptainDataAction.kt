/*
 * Marks the front ID card image as failed (status 2), blanks the recognized number, address and
 * name, and republishes the shared certificate model through captainCertificateLv.
 */
package com.brimerio.ghy.bq.authentication.activity

internal class ClearCaptainDataAction(private val activity: CarCaptainRegisteredActivity) :
    () -> Unit {
    override fun invoke() {
        activity.captainCertificateModel.positiveCarCaptainIdCardImg?.status = 2
        activity.captainCertificateModel.idCardNumber = ""
        activity.captainCertificateModel.idCardAddress = ""
        activity.captainCertificateModel.carCaptainName = ""
        activity.captainCertificateLv.postValue(activity.captainCertificateModel)
    }
}
