/*
 * Chooses the final step after a licence save. With signStatus 1 it uploads the driver signature
 * first and continues through LicenseSubmitTrueCallback; otherwise it finishes the submission
 * directly.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.identification.DriverCertificateModel
import com.renvenia.commonLibrary.identification.LicenseSaveResponseModel

class SignSaveAction(
    private val licenseSaveResponseModel: LicenseSaveResponseModel?,
    private val activity: DriverRegisteredActivity,
    private val driverCertificateModel: DriverCertificateModel
) : () -> Unit {
    override fun invoke() {
        // A null response model takes the else branch and ends the submission with true.
        if(licenseSaveResponseModel != null && licenseSaveResponseModel.signStatus == 1){
            // The !! throws NullPointerException if driverSignImg or its filePath is null whenever
            // signStatus is 1.
            activity.saveSign(
                driverCertificateModel.driverSignImg?.filePath!!,
                LicenseSubmitTrueCallback(
                    licenseSaveResponseModel,
                    activity
                )
            )
        }else{
            activity.submitIdCardDriverLicenseEnd(true)
        }
    }
}
