/*
 * Handles a failed face-liveness attempt by choosing a follow-up from the shared
 * FaceAuthenticationState. In StartAndArriveFace mode, or when the extra's type is 1001, it passes
 * a success action built from the same result to addFaceFailLimit, unless the error code is -102.
 * In every other case it asks the activity to save the failed face image.
 */
package com.brimerio.ghy.bq.authentication.activity

import android.util.Log
import app.identification.FaceAuthenticationState
import com.renvenia.commonLibrary.identification.VerifyTokenModel
import com.brimerio.ghy.bq.authentication.utils.FaceAuthenticationType
import kotlin.Pair

class LiveFailCallback(
    private val activity: FaceExplainActivity,
    private val result: Pair<Boolean, VerifyTokenModel>
) : (Int) -> Unit {
    override fun invoke(errorCode: Int) {
        Log.e("BDTAG========>", "operationAction: failCallback")
        if (FaceAuthenticationState.authentication == FaceAuthenticationType.StartAndArriveFace) {
            if (errorCode != -102) {
                activity.addFaceFailLimit(OpenFaceStatusOnSuccessAlt(result))
            }
        } else {
            val isRegisteredFaceWaybill =
                FaceAuthenticationState.extra?.type == 1001
            if (isRegisteredFaceWaybill) {
                if (errorCode != -102) {
                    activity.addFaceFailLimit(OpenFaceStatusOnSuccessAlt2(result))
                }
            } else {
                // A null verify token is sent as an empty string, not rejected.
                activity.requestSaveFailFaceImage(
                    verifyToken = result.second.verifyToken.orEmpty(),
                    success = AddFaceAction(activity, result),
                    failure = AddFaceOnErrorAction(activity, result)
                )
            }
        }
    }
}
