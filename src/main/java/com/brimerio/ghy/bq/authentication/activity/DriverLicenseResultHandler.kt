/*
 * Applies a driver license recognition result, given as a Pair of image path and OCR JSON; the
 * first String argument is not read. The path is stored on the LiveData model's license image
 * card, which is created if absent. A non-empty JSON string is decoded and fills
 * driverCertificateModel.driverLicense, while an empty one blanks those fields. In both cases the
 * activity flag is cleared, the text refreshed and the model posted again.
 */
package com.brimerio.ghy.bq.authentication.activity

import app.numeric.CommonUtils
import com.renvenia.commonLibrary.identification.CardModel
import com.renvenia.commonLibrary.identification.DriverLicenseModel
import com.renvenia.commonLibrary.identification.DrivingLicenseResultDetailModel
import app.network2.JsonHolder
import kotlinx.serialization.decodeFromString

class DriverLicenseResultHandler(
    private val activity: DriverRegisteredActivity
) : (String, Pair<String, String>) -> Unit {
    override fun invoke(ignored: String, result: Pair<String, String>) {
        // A null LiveData value skips the whole handler, so no flag change or post happens.
        activity.driverCertificateLv.value?.run {

            // 展示驾驶证识别照片
            if (this.firstDriverLicenseImg == null) {
                this.firstDriverLicenseImg = CardModel()
            }
            this.firstDriverLicenseImg?.run {
                this.filePath = result.first
            }

            // 解析驾照信息，设置值
            if (result.second.isNotEmpty()) {
                // Malformed JSON makes decodeFromString throw before any license field changes,
                // leaving only the new file path applied.
                val licenseInfoModel = JsonHolder.json.decodeFromString<DrivingLicenseResultDetailModel>(result.second)

                // The license model is created here so the writes below have a target; the
                // empty-JSON branch does not create it and skips every write when it is null.
                if (activity.driverCertificateModel.driverLicense == null) {
                    activity.driverCertificateModel.driverLicense = DriverLicenseModel()
                }
                activity.driverCertificateModel.driverLicense?.run {
                    this.licenseNumber = licenseInfoModel.cardId
                }
                activity.driverCertificateModel.driverLicense?.run {
                    this.licenseAuthority = licenseInfoModel.issueUnit
                }
                activity.driverCertificateModel.driverLicense?.run {
                    this.approvedModel = licenseInfoModel.drivingType
                }
                activity.driverCertificateModel.driverLicense?.run {
                    // The start time is derived from the decoded expiryDate; a null or empty value
                    // gives an empty string.
                    this.validStartTime =
                        if (!licenseInfoModel.expiryDate.isNullOrEmpty()) {
                            CommonUtils.transTime(licenseInfoModel.expiryDate!!)
                        } else {
                            ""
                        }
                }
                activity.driverCertificateModel.driverLicense?.run {
                    // The end time comes from until, with expiryDate also handed to transTime; a
                    // missing until gives an empty string whatever expiryDate holds.
                    this.validEndTime =
                        if (!licenseInfoModel.until.isNullOrEmpty()) {
                            CommonUtils.transTime(licenseInfoModel.until!!, licenseInfoModel.expiryDate)
                        } else {
                            ""
                        }
                }
                activity.driverCertificateModel.firstDriverLicenseImg?.status = 1
                // The decoded result is kept on the activity only on this branch.
                activity.firstDrivingLicenseResultBO = licenseInfoModel
            } else {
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
            }

            activity.frontDriverIdCardEnable = false
            activity.changeTextDriverIdCard()
            activity.driverCertificateLv.postValue(activity.driverCertificateModel)
        }
    }
}
