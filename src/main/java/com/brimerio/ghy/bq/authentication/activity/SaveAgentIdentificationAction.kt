/*
 * Suspends while the agent certificate model is submitted through IdentificationRequests, and
 * hands no result of its own back to the caller.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.identification.AgentCertificateModel
import com.renvenia.commonLibrary.identification.IdentificationRequests

suspend fun saveAgentIdentificationAction(agentCertificateModel: AgentCertificateModel) {
    IdentificationRequests.requestSubmitAgentCertificate(agentCertificateModel)
}
