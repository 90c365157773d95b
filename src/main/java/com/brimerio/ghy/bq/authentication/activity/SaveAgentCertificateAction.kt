/*
 * Sends the held certificate model through requestSubmitAgentCertificate in one suspend call, with
 * no refresh of user data afterwards.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.identification.AgentCertificateModel
import com.renvenia.commonLibrary.identification.IdentificationRequests

class SaveAgentCertificateAction(private val agentCertificateModel: AgentCertificateModel) {
    suspend operator fun invoke() {
        IdentificationRequests.requestSubmitAgentCertificate(agentCertificateModel)
    }
}
