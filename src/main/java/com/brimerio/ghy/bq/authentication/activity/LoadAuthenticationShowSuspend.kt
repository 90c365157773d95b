/*
 * Builds an AuthenticationShowEntity for the session's user role: a face-authentication flag plus
 * the role's certificate serialized to JSON. The three branches follow the same pattern and differ
 * only in the certificate request and model type. Only the certificate request is guarded, so a
 * failing face-status request is thrown out of this suspend function.
 */
package com.brimerio.ghy.bq.authentication.activity

import app.platform.SessionManager
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.identification.AgentCertificateModel
import com.renvenia.commonLibrary.identification.CaptainCertificateModel
import com.renvenia.commonLibrary.identification.DriverCertificateModel
import com.renvenia.commonLibrary.identification.IdentificationRequests
import com.brimerio.ghy.bq.authentication.entity.AuthenticationShowEntity
import app.network2.JsonHolder
import kotlinx.serialization.encodeToString

/*获取认证信息*/
suspend fun loadAuthenticationShow(): AuthenticationShowEntity = when (SessionManager.userIdentifier) {
    UserIdentifier.DRIVER -> {
        val authenticationStatus: Boolean = IdentificationRequests.requestFaceStatus()
        val certificate: DriverCertificateModel? =
            try {IdentificationRequests.requestDriverCertificateData()} catch (e: Exception) {null}
        // Consumers get an empty resultJson, never null, when no certificate was obtained.
        val resultJson: String = if (certificate != null) JsonHolder.json.encodeToString(certificate) else ""
        AuthenticationShowEntity(
            authenticationStatus,
            resultJson
        )
    }

    UserIdentifier.CAPTAIN -> {
        val authenticationStatus: Boolean = IdentificationRequests.requestFaceStatus()
        val certificate: CaptainCertificateModel? =
            try {IdentificationRequests.requestCaptainCertificateData()} catch (e: Exception) {null}
        val resultJson: String = if (certificate != null) JsonHolder.json.encodeToString(certificate) else ""
        AuthenticationShowEntity(
            authenticationStatus,
            resultJson
        )
    }

    UserIdentifier.AGENT -> {
        // Agents read face status from cached session data instead of making a request. A missing
        // record, or any value other than 1, counts as not authenticated.
        val authenticationStatus: Boolean = SessionManager.agentAuthenticationData?.faceStatus?.value == 1
        val certificate: AgentCertificateModel? =
            try {IdentificationRequests.requestAgentCertificateData()} catch (e: Exception) {null}
        val resultJson: String = if (certificate != null) JsonHolder.json.encodeToString(certificate) else ""
        AuthenticationShowEntity(
            authenticationStatus,
            resultJson
        )
    }
}
