/*
 * Handles the result of an ID-card back upload. It stores the uploaded path on the live model.
 * When OCR JSON is present, it decodes the issuing and expiry dates. If both dates are present, it
 * copies them into the validity times and sets the image status to 1. Otherwise it sets status 2,
 * clears the times and reposts the model.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.common.ImageModel
import com.renvenia.commonLibrary.identification.IdCardOcrResultDetailModel
import app.network2.JsonHolder
import kotlinx.serialization.decodeFromString

class IdCardBackPickCallback(private val host: BrokerRegisteredActivity) :
    (String, Pair<String, String>) -> Unit {
    override fun invoke(filePath: String, result: Pair<String, String>) {
        host.agentCertificateLv.value?.let { model ->
            model.idCardBackImg ?: run {
                model.idCardBackImg = ImageModel()
            }
            model.idCardBackImg?.filePath = result.first
            // An empty second element, as produced for driver uploads, means there is no OCR data,
            // so only the path is stored and nothing is reposted.
            if (result.second.isNotEmpty()) {
                val jsonObject = JsonHolder.json.decodeFromString<IdCardOcrResultDetailModel>(result.second)

                val issuingDate = jsonObject.issuingDate
                val expiryDate = jsonObject.expiryDate

                // Both dates are required; for example, a present issuing date with an empty
                // expiry date still takes the failure branch with status 2.
                if (!issuingDate.isNullOrEmpty() && !expiryDate.isNullOrEmpty()) {
                    host.agentCertificateModel.validStartTime = jsonObject.issuingDate
                    host.agentCertificateModel.validEndTime = jsonObject.expiryDate
                    host.agentCertificateModel.idCardBackImg?.status = 1
                } else {
                    host.agentCertificateModel.idCardBackImg?.status = 2
                    host.agentCertificateModel.validStartTime = ""
                    host.agentCertificateModel.validEndTime = ""
                }
                host.agentCertificateLv.postValue(host.agentCertificateModel)
            }
        }
    }
}
