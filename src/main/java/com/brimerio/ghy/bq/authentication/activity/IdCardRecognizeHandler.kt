/*
 * Handles an ID card capture result whose pair holds the image file path first and the OCR JSON
 * second. It stores the path on the LiveData's current model and decodes the JSON. A non-empty ID
 * number copies number, address and name into the activity model, marks the image recognized
 * (status 1) and starts identityVerificationCheck. Any other decoded result marks the image failed
 * (status 2) and blanks those fields, and either way the model is then reposted.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.identification.CarCaptainIdCardModel
import com.renvenia.commonLibrary.identification.IdCardOcrResultDetailModel
import app.network2.JsonHolder
import kotlinx.serialization.decodeFromString

internal class IdCardRecognizeHandler(
    private val activity: CarCaptainRegisteredActivity,
) : (String, Pair<String, String>) -> Unit {

    override fun invoke(type: String, result: Pair<String, String>) {
        (activity.captainCertificateLv.value)?.let {
            if (it.positiveCarCaptainIdCardImg == null) {
                // Creates the image model on first use so that the path and status writes below
                // have something to land on.
                it.positiveCarCaptainIdCardImg = CarCaptainIdCardModel()
            }
            it.positiveCarCaptainIdCardImg?.filePath = result.first
            // An empty OCR string sets only the path and posts nothing, so observers are not
            // notified in that case.
            if (result.second.isNotEmpty()) {
                // Malformed JSON makes kotlinx.serialization throw, and the exception leaves
                // invoke.
                val idCardOcrResultDetailModel =
                    JsonHolder.json.decodeFromString<IdCardOcrResultDetailModel>(
                        result.second
                    )
                if (!idCardOcrResultDetailModel.idCardNumber.isNullOrEmpty()) {
                    activity.captainCertificateModel.idCardNumber =
                        idCardOcrResultDetailModel.idCardNumber
                    activity.captainCertificateModel.idCardAddress =
                        idCardOcrResultDetailModel.housingAddress
                    activity.captainCertificateModel.carCaptainName = idCardOcrResultDetailModel.name
                    //识别成功
                    activity.captainCertificateModel.positiveCarCaptainIdCardImg?.status = 1
                    // The reset callback given here clears these fields and the image path again
                    // whenever the check invokes it.
                    activity.identityVerificationCheck(ResetCaptainIdCardCallback(activity))
                } else {
                    //识别失败
                    activity.captainCertificateModel.positiveCarCaptainIdCardImg?.status = 2
                    activity.captainCertificateModel.idCardNumber = ""
                    activity.captainCertificateModel.idCardAddress = ""
                    activity.captainCertificateModel.carCaptainName = ""
                }
                activity.captainCertificateLv.postValue(activity.captainCertificateModel)
            }
        }
    }

}
