/*
 * Submits the certificate model, then requests user info and then user status, each awaited in
 * turn inside one suspend call.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.identification.AgentCertificateModel
import com.renvenia.commonLibrary.identification.IdentificationRequests
import com.renvenia.commonLibrary.user.DriverAccountService

class SubmitAgentCertificateAction(private val agentCertificateModel: AgentCertificateModel) {
    suspend operator fun invoke() {
        // If this call throws, the two refresh requests are never reached.
        IdentificationRequests.requestSubmitAgentCertificate(agentCertificateModel)
        DriverAccountService.requestUserInfo()
        DriverAccountService.requestUserStatus()
    }
}
