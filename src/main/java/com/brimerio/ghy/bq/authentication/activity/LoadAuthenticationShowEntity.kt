/*
 * Builds the AuthenticationShowEntity for the signed-in user type, pairing a face status with that
 * user's certificate data encoded as JSON. Drivers and captains get their face status from a
 * request, while agents read it from the cached session data. A failing certificate request is
 * caught and yields an empty JSON string, but a failing face-status request is not caught and
 * propagates to the caller.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.identification.IdentificationRequests
import com.brimerio.ghy.bq.authentication.entity.AuthenticationShowEntity
import app.network2.JsonHolder
import kotlinx.serialization.encodeToString
import app.platform.SessionManager

internal suspend fun loadAuthenticationShowEntity(): AuthenticationShowEntity {
    return when (SessionManager.userIdentifier) {
        UserIdentifier.DRIVER -> {
            val faceStatus = IdentificationRequests.requestFaceStatus()
            val data = try {
                IdentificationRequests.requestDriverCertificateData()
            } catch (e: Exception) {
                null
            }
            // If the certificate request threw, data is null here, so the entity is built as
            // AuthenticationShowEntity(faceStatus, "").
            val resultJson = if (data == null) "" else JsonHolder.json.encodeToString(data)
            AuthenticationShowEntity(faceStatus, resultJson)
        }

        UserIdentifier.CAPTAIN -> {
            val faceStatus = IdentificationRequests.requestFaceStatus()
            val data = try {
                IdentificationRequests.requestCaptainCertificateData()
            } catch (e: Exception) {
                null
            }
            val resultJson = if (data == null) "" else JsonHolder.json.encodeToString(data)
            AuthenticationShowEntity(faceStatus, resultJson)
        }

        UserIdentifier.AGENT -> {
            // True only when the cached value is exactly 1; missing session data or any other
            // value gives false.
            val faceStatus = SessionManager.agentAuthenticationData?.faceStatus?.value == 1
            val data = try {
                IdentificationRequests.requestAgentCertificateData()
            } catch (e: Exception) {
                null
            }
            val resultJson = if (data == null) "" else JsonHolder.json.encodeToString(data)
            AuthenticationShowEntity(faceStatus, resultJson)
        }
    }
}
