package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.identification.AgentCertificateModel
import com.renvenia.commonLibrary.identification.IdentificationApi

/**
 * Failures from the save request propagate to the caller; nothing is caught here.
 */
suspend fun saveAgentIdentificationAction(agentCertificateModel: AgentCertificateModel) {
    IdentificationApi.requestSaveAgentIdentificationInfo(agentCertificateModel)
}
