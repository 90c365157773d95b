/*
 * Processes a front ID-card upload result for the broker and driver registration screens. Each
 * handler gets a pair of image file path and OCR JSON. It stores the path, writes the recognised
 * number, address and name into the activity's certificate model, sets the front image status, and
 * posts the model to the activity's LiveData. When a number is read, the activity's identity
 * verification check starts, and its error callback clears the fields and posts again. Nothing
 * runs unless the LiveData already holds a value, and only the path is stored when the JSON is
 * empty.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.common.ImageModel
import com.renvenia.commonLibrary.identification.CardModel
import com.renvenia.commonLibrary.identification.DriverIdCardModel
import com.renvenia.commonLibrary.identification.IdCardOcrResultDetailModel
import app.network2.JsonHolder
import kotlinx.serialization.decodeFromString

class IdCardOcrResultHandler(
    private val activity: BrokerRegisteredActivity
) : (String, Pair<String, String>) -> Unit {
    override fun invoke(key: String, data: Pair<String, String>) {
        // The image object on the current LiveData value is created on demand and given the file
        // path, while the OCR fields below are written to agentCertificateModel.
        activity.agentCertificateLv.value?.run {
            if (idCardFrontImg == null) {
                idCardFrontImg = ImageModel()
            }
            idCardFrontImg?.filePath = data.first
            // An empty JSON string means there is no OCR result, so only the path is kept and
            // nothing is posted.
            if (data.second.isNotEmpty()) {
                val model = JsonHolder.json.decodeFromString<IdCardOcrResultDetailModel>(data.second)
                // A null or empty number counts as a failed read: status becomes 2 and the number,
                // address and name are cleared.
                if (model.idCardNumber.isNullOrEmpty()) {
                    activity.agentCertificateModel.run {
                        idCardFrontImg?.status = 2
                        idCardNumber = ""
                        idCardAddress = ""
                        name = ""
                    }
                } else {
                    activity.run{
                        agentCertificateModel.run {
                            idCardNumber = model.idCardNumber
                            idCardAddress = model.housingAddress
                            name = model.name
                            idCardFrontImg?.status = 1
                        }
                        // The check starts after the fields are filled. Its errorCallback sets
                        // status 0 and clears the path and fields, then posts again, so the model
                        // can be posted twice.
                        identityVerificationCheck(
                            errorCallback = {
                                agentCertificateModel.run {
                                    idCardFrontImg?.status = 0
                                    idCardFrontImg?.filePath = ""
                                    idCardNumber = ""
                                    idCardAddress = ""
                                    name = ""
                                }
                                agentCertificateLv.postValue(agentCertificateModel)
                            }
                        )
                    }
                }
                // postValue hands the value to the main thread, so this handler may be invoked
                // from a background thread.
                activity.agentCertificateLv.postValue(activity.agentCertificateModel)
            }
        }
    }

}

/**
 * 身份证正面上传结果处理:result 为图片路径与识别结果 JSON
 */
internal class DriverIdCardOcrResultHandler(private val activity: DriverRegisteredActivity) :
    (String, Pair<String, String>) -> Unit {
    /**
     * The message parameter is unused; result.first is the image path and result.second the OCR
     * JSON.
     */
    override fun invoke(message: String, result: Pair<String, String>) {
        activity.driverCertificateLv.value?.let {
            if (it.frontDriverIdCardImg == null) {
                it.frontDriverIdCardImg = CardModel()
            }
            it.frontDriverIdCardImg?.filePath = result.first
            if (result.second.isNotEmpty()) {
                val data = JsonHolder.json.decodeFromString<IdCardOcrResultDetailModel>(result.second)
                if (data.idCardNumber?.isNotEmpty() == true) {
                    if (activity.driverCertificateModel.driverIdCard == null) {
                        // Created on demand so the safe-call writes below are not silently
                        // skipped.
                        activity.driverCertificateModel.driverIdCard = DriverIdCardModel()
                    }
                    // With old verifiedStatus 1, a read number that differs from the stored
                    // license number marks the card changed with status 2. For example, stored A
                    // and read B set idCarFrontIsChanged to true. Other statuses keep the flag's
                    // previous value.
                    if (activity.oldDriverCertificateModel.verifiedStatus == 1) {
                        if (activity.oldDriverCertificateModel.driverLicense != null && activity.oldDriverCertificateModel.driverLicense?.licenseNumber != null && activity.oldDriverCertificateModel.driverLicense?.licenseNumber != data.idCardNumber) {
                            activity.idCarFrontIsChanged = true
                            activity.driverCertificateModel.frontDriverIdCardImg?.status = 2
                        } else {
                            activity.idCarFrontIsChanged = false
                        }
                    }
                    // A card marked changed keeps its old number and status. Only otherwise are
                    // the read number and status 1 written.
                    if (!activity.idCarFrontIsChanged) {
                        activity.driverCertificateModel.driverIdCard?.idCardNumber = data.idCardNumber
                        activity.driverCertificateModel.frontDriverIdCardImg?.status = 1
                    }
                    activity.driverCertificateModel.driverIdCard?.idCardAddress = data.housingAddress
                    activity.driverCertificateModel.driverIdCard?.driverName = data.name
                    activity.run {
                        // A changed card is verified with the OCR number, and an unchanged one
                        // with the number now in the model; the trailing lambda runs on failure.
                        identityVerificationCheck(
                            if (idCarFrontIsChanged) data.idCardNumber ?: "" else
                                driverCertificateModel.driverIdCard?.idCardNumber ?: ""
                        ) {
                            driverCertificateModel.frontDriverIdCardImg?.status = 0
                            driverCertificateModel.frontDriverIdCardImg?.filePath = ""
                            // The stored number is cleared only when the old verifiedStatus is 2.
                            if (oldDriverCertificateModel.verifiedStatus == 2) {
                                driverCertificateModel.driverIdCard?.idCardNumber = ""
                            }
                            driverCertificateModel.run {
                                idCarFrontIsChanged =
                                    false
                                driverIdCard?.idCardAddress = ""
                                driverIdCard?.driverName = ""
                                driverCertificateLv.postValue(driverCertificateModel)
                            }
                        }
                    }
                } else {
                    activity.run {
                        // No number was read: status becomes 2 and the address and name are
                        // cleared, while the number is cleared only for old verifiedStatus 2.
                        driverCertificateModel.frontDriverIdCardImg?.status = 2
                        if (activity.oldDriverCertificateModel.verifiedStatus == 2) {
                            driverCertificateModel.driverIdCard?.idCardNumber = ""
                        }
                        driverCertificateModel.driverIdCard?.idCardAddress = ""
                        driverCertificateModel.driverIdCard?.driverName = ""
                    }
                }
                // Runs after either branch for any non-empty JSON, so the text refresh and post
                // happen whether or not a number was found.
                activity.run {
                    frontIdCardImgEnable = false
                    changeTextDriverIdCard()
                    driverCertificateLv.postValue(driverCertificateModel)
                }
            }
        }
    }
}
