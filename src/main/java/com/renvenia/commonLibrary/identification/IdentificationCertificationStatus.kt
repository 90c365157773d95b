// Lines moved out of IdentificationRequests' companion object. Nothing calls them, and they read
// holders (driverCertificationData, agentCertificationData, captainCertificationData) and model
// fields (agency, agencyLicense) that exist nowhere; this file stays out of the build
// (not-built.txt).
package com.renvenia.commonLibrary.identification

import app.platform.SessionManager
import com.renvenia.common.UserIdentifier

internal object IdentificationCertificationStatus {
        fun getCertificationStatus(level: Int, identifier: UserIdentifier?): String {
            val data = when (identifier) {
                UserIdentifier.CAPTAIN -> captainCertificationData.value
                UserIdentifier.AGENT -> agentCertificationData.value
                UserIdentifier.DRIVER -> driverCertificationData.value
                else -> {
                    // A null identifier falls back to the driver list.
                    driverCertificationData.value
                }
            }
            // The level is a list index, so it must be below the list size or this throws; agent
            // level 3 reads the last of the four agent statuses.
            return data[level].status
        }


        ////////////////////////////////////////////认证///////////////////////////////////////
        @NativeCoroutines
        suspend fun requestCertificationData() {
            val driverRequest = requestDriverCertificateData()
            driverCertificationData.value = driverRequest

            // This runs after the list is stored, so it changes statuses on items already held in
            // driverCertificationData.
            for (i in driverRequest) {
                if (i.status == "READY") {
                    i.status = "SUCCEED"
                }
            }

            val agentRequest = requestAgentCertificateData()
            val agent = agentRequest?.agency
            // With no agency data, agentCertificationData keeps its previous value.
            agent?.let {
                // Index order is agency license, identification, operating license, system
                // license, which getCertificationStatus reads by level.
                val mutableAgencyStatusData = mutableListOf(it.agencyLicense.status, it.identification.status, it.operatingLicense.status, it.systemLicense.status)
                for (i in mutableAgencyStatusData) {
                    if (i == "READY") {
                        i == "SUCCEED"
                    }
                }
                agentCertificationData.value = mutableAgencyStatusData
            }


        }
}
