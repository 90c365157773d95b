/*
 * Applies a back-side ID OCR result to the activity's live certificate value. It stores the image
 * path, then derives the validity dates from the JSON detail and republishes the model. Nothing
 * happens when the LiveData holds no value, and the dates stay untouched when the JSON part of the
 * result is empty.
 */
package com.brimerio.ghy.bq.authentication.activity

import app.numeric.CommonUtils
import com.renvenia.commonLibrary.identification.CarCaptainIdCardModel
import com.renvenia.commonLibrary.identification.IdCardOcrResultDetailModel
import app.network2.JsonHolder
import kotlinx.serialization.decodeFromString

/**
 * 背面拿回执结果显示
 */
class ReverseCertificateOcrHandler(
    private val activity: CarCaptainRegisteredActivity
) : (String, Pair<String, String>) -> Unit {
    override fun invoke(path: String, result: Pair<String, String>) {
        activity.captainCertificateLv.value?.let {
            // Creates the reverse image model on demand so that the path assignment below has a
            // target.
            it.reverseCarCaptainIdCardImg ?: run {
                it.reverseCarCaptainIdCardImg = CarCaptainIdCardModel()
            }
            it.reverseCarCaptainIdCardImg?.filePath = result.first
            if (result.second.isNotEmpty()) {
                val detail =
                    JsonHolder.json.decodeFromString<IdCardOcrResultDetailModel>(result.second)
                //身份证签发日期(原始字符串)
                val issuingDate = detail.issuingDate
                //身份证过期日期(原始字符串)
                val expiryDate = detail.expiryDate
                // If either raw date is missing, both times are cleared and the reverse status is
                // set to 2, matching ClearValidityPeriodAction.
                if (issuingDate.isNullOrEmpty() || expiryDate.isNullOrEmpty()) {
                    activity.captainCertificateModel.validStartTime = ""
                    activity.captainCertificateModel.validEndTime = ""
                    activity.captainCertificateModel.reverseCarCaptainIdCardImg?.status = 2
                } else {
                    //身份证签发日期
                    var signDate = ""
                    // Only an 8-character raw date is converted through CommonUtils.transTime. Any
                    // other length leaves that field as an empty string, while the status still
                    // becomes 1.
                    if (issuingDate.length == 8)
                        signDate = CommonUtils.transTime(issuingDate)
                    //身份证过期日期
                    var expDate = ""
                    if (expiryDate.length == 8)
                        expDate = CommonUtils.transTime(expiryDate)
                    activity.captainCertificateModel.validStartTime = signDate
                    activity.captainCertificateModel.validEndTime = expDate
                    activity.captainCertificateModel.reverseCarCaptainIdCardImg?.status = 1
                }
                activity.captainCertificateLv.postValue(activity.captainCertificateModel)
            }
        }
    }
}
