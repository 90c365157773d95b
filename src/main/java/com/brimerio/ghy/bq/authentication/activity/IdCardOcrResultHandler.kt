package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.common.ImageModel
import com.renvenia.commonLibrary.identification.AgentCertificateModel
import com.renvenia.commonLibrary.identification.IdCardOcrResultDetailModel
import app.network2.JsonHolder
import kotlinx.serialization.decodeFromString

/**
 * Handles an ID-card front OCR result. data.first is the image path and data.second is the OCR
 * JSON.
 */
class IdCardOcrResultHandler(
    private val activity: BrokerRegisteredActivity
) : (String, Pair<String, String>) -> Unit {
    override fun invoke(key: String, data: Pair<String, String>) {
        (activity.agentCertificateLv.value as AgentCertificateModel?)?.run {
            if (idCardFrontImg == null) {
                idCardFrontImg = ImageModel()
            }
            idCardFrontImg?.filePath = data.first
            // With empty OCR JSON only the file path is set, and nothing is posted.
            if (data.second.isNotEmpty()) {
                val model = JsonHolder.json.decodeFromString<IdCardOcrResultDetailModel>(data.second)
                // No recognised ID number sets status 2 and clears number, address and name.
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
                        // A failed check resets status to 0, clears the path and fields, and posts
                        // its own update.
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
                // Posts the filled or cleared state; the failure branch above posts separately.
                activity.agentCertificateLv.postValue(activity.agentCertificateModel)
            }
        }
    }

}
