/*
 * Liveness success callback that stores the verify token and then saves the result according to
 * the scene: in login scenes the save outcome ends the flow, and in other scenes it is posted to
 * authStatus.
 */
package com.brimerio.ghy.bq.authentication.activity

import android.util.Log
import app.identification.FaceAuthenticationState
import com.renvenia.commonLibrary.identification.VerifyTokenModel

internal class FaceLiveSuccessAction(
    private val activity: FaceAuthenticationStatusActivity,
    private val result: Pair<Boolean, VerifyTokenModel>
) : () -> Unit {
    override fun invoke() {
        Log.e("BDTAG========>", "operationAction: successCallback")
        // This is re-read from the captured result, so a null token becomes "" before the save
        // requests use it.
        activity.verifyToken = result.second.verifyToken ?: ""
        if (activity.isLoginFaceScene()) {
            activity.requestSaveSuccessFaceImage(
                activity.verifyToken ?: "",
                SaveSuccessCallbackAction,
                SaveErrorCallbackAction
            )
        } else {
            // Missing extra fields default to empty strings and scene type 0; on success status 1
            // is posted, and on failure status 2.
            activity.requestNewSaveFaceToServer(
                activity.verifyToken ?: "",
                FaceAuthenticationState.extra?.captainId ?: "",
                FaceAuthenticationState.extra?.transportNumber ?: "",
                FaceAuthenticationState.extra?.transportOrderId ?: "",
                FaceAuthenticationState.extra?.recognitionSceneType ?: 0,
                PostAuthStatusSuccessAction(activity),
                PostAuthStatusFailureAction(activity)
            )
        }
    }
}
