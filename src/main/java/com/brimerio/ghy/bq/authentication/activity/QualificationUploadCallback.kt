/*
 * Records a finished qualification upload. It puts the uploaded path from result.first on the
 * qualification image, creating the image if needed. It then turns off re-picking, sets status 1
 * and republishes the model.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.identification.CardModel

internal class QualificationUploadCallback(
    private val activity: DriverRegisteredActivity
) : (String, Pair<String, String>) -> Unit {

    override fun invoke(filePath: String, result: Pair<String, String>) {
        // Nothing happens while driverCertificateLv has no value; the local filePath argument is
        // not read.
        activity.driverCertificateLv.value?.apply {
            with(activity) {
                if (this@apply.driverQualificationImg == null) {
                    this@apply.driverQualificationImg = CardModel()
                }
                this@apply.driverQualificationImg?.filePath = result.first
                driverQualificationImgEnable = false
                driverCertificateModel.driverQualificationImg?.status = 1
                driverCertificateLv.postValue(driverCertificateModel)
            }
        }
    }
}
