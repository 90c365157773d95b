/*
 * Applies an uploaded second driver license image to the activity's certificate model. The
 * uploaded path in result.first goes on the second license image. result.second holds the OCR JSON
 * from uploadAndRecognize. It decides whether the record and archive number are filled in with
 * status 1, or cleared with status 2. Back-side picking is then turned off, the ID card text is
 * refreshed and the model is republished.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.identification.CardModel
import com.renvenia.commonLibrary.identification.DriverLicenseModel
import com.renvenia.commonLibrary.identification.DrivingLicenseResultDetailModel
import com.google.gson.Gson

internal class SecondLicenseUploadCallback(
    private val activity: DriverRegisteredActivity
) : (String, Pair<String, String>) -> Unit {

    override fun invoke(filePath: String, result: Pair<String, String>) {
        activity.driverCertificateLv.value?.apply {
            with(activity) {
                if (this@apply.secondDriverLicenseImg == null) {
                    this@apply.secondDriverLicenseImg = CardModel()
                }
                this@apply.secondDriverLicenseImg?.filePath = result.first
                // uploadAndRecognize returns an empty string when driver license OCR gives null.
                // This else branch then makes the same changes as ClearSecondDriverLicenseAction.
                if (result.second.isNotEmpty()) {
                    val data =
                        Gson().fromJson(result.second, DrivingLicenseResultDetailModel::class.java)
                    if (driverCertificateModel.driverLicense == null) {
                        driverCertificateModel.driverLicense = DriverLicenseModel()
                    }
                    driverCertificateModel.driverLicense?.licenseArchivesNumber = data.fileNumber
                    driverCertificateModel.driverLicense?.licenseRecord = data.record
                    driverCertificateModel.secondDriverLicenseImg?.status = 1
                    // Keeps the whole parsed OCR result on the activity as well as the copied
                    // fields.
                    secondDrivingLicenseResultBO = data
                } else {
                    driverCertificateModel.driverLicense?.licenseRecord = ""
                    driverCertificateModel.driverLicense?.licenseArchivesNumber = ""
                    driverCertificateModel.secondDriverLicenseImg?.status = 2
                }
                backDriverIdCardEnable = false
                changeTextDriverIdCard()
                driverCertificateLv.postValue(driverCertificateModel)
            }
        }
    }
}
