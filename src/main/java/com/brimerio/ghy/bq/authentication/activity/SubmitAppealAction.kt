/*
 * Submits an appeal with the verify token and the image paths as a JSON array; on success it opens
 * the appeal screen, and failures are ignored.
 */
package com.brimerio.ghy.bq.authentication.activity

import app.identification.FaceAuthenticationState
import com.google.gson.Gson

internal class SubmitAppealAction(
    private val activity: FaceAuthenticationStatusActivity
) : (List<String>) -> Unit {
    override fun invoke(images: List<String>) {
        // Login scenes use scene 12; other scenes use recognitionSceneType, or 7 when that value
        // is missing.
        val scene = if (activity.isLoginFaceScene()) {
            12
        } else {
            FaceAuthenticationState.extra?.recognitionSceneType ?: 7
        }
        val token = activity.verifyToken ?: ""
        // If serialization fails, an empty string is sent instead of aborting.
        val json = try {
            Gson().toJson(images)
        } catch (_: Exception) {
            ""
        }
        // Login scenes send the user name and encrypted ID card with blank transport fields; other
        // scenes do the reverse, with nulls.
        activity.requestAppeal(
            token,
            json,
            scene,
            if (activity.isLoginFaceScene()) "" else FaceAuthenticationState.extra?.transportNumber ?: "",
            if (activity.isLoginFaceScene()) "" else FaceAuthenticationState.extra?.transportOrderId ?: "",
            if (activity.isLoginFaceScene()) FaceAuthenticationState.extra?.userName else null,
            if (activity.isLoginFaceScene()) FaceAuthenticationState.extra?.loginEncryptedIdCard else null,
            OpenFaceAppealAction,
            IgnoreAppealErrorHandler
        )
    }
}
