/*
 * Resets the image to status 0 with an empty path, blanks number, address and name, and reposts
 * the model. IdCardRecognizeHandler passes it to identityVerificationCheck.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.user.OtherUserInfoResultModel

// Clears the recognized ID card image and its data
internal class ResetCaptainIdCardCallback(private val activity: CarCaptainRegisteredActivity) :
    (OtherUserInfoResultModel) -> Unit {
    /**
     * The result is not read, so every call performs the same reset.
     */
    override fun invoke(result: OtherUserInfoResultModel) {
        activity.captainCertificateModel.positiveCarCaptainIdCardImg?.status = 0
        activity.captainCertificateModel.positiveCarCaptainIdCardImg?.filePath = ""
        activity.captainCertificateModel.idCardNumber = ""
        activity.captainCertificateModel.idCardAddress = ""
        activity.captainCertificateModel.carCaptainName = ""
        activity.captainCertificateLv.postValue(activity.captainCertificateModel)
    }
}
