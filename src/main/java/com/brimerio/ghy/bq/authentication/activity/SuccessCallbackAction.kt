package com.brimerio.ghy.bq.authentication.activity

import android.util.Log
import app.identification.FaceAuthenticationState
import com.renvenia.commonLibrary.identification.VerifyTokenModel
import com.brimerio.ghy.bq.authentication.utils.FaceAuthenticationType
import app.platform.SessionManager

/** Success callback of a face verification: saves the result to the server */
internal class SuccessCallbackAction(
    private val activity: FaceExplainActivity,
    private val result: Pair<Boolean, VerifyTokenModel>,
) : () -> Unit {
    override fun invoke() {
        Log.e("BDTAG========>", "operationAction: successCallback")
        if (FaceAuthenticationState.authentication != FaceAuthenticationType.StartAndArriveFace) {
            // No access data and SingleFace type: save the success face image
            if (SessionManager.accessData == null && FaceAuthenticationType.SingleFace == FaceAuthenticationState.authentication) {
                val isNewDriverLogin = FaceAuthenticationState.extra?.type == 1001
                if (isNewDriverLogin) {
                    activity.requestSaveSuccessFaceImage(
                        userId = result.second.verifyToken ?: "",
                        onSuccess = SuccessAndFinishAction,
                        onError   = SuccessAndFinishOnErrorAction,
                    )
                } else {
                    activity.requestSaveSuccessFaceImage(
                        userId = result.second.verifyToken ?: "",
                        onSuccess = SuccessAndFinishRetryAction,
                        onError   = SuccessAndFinishRetryOnErrorAction,
                    )
                }
            } else {
                activity.requestSaveFaceToServer(
                    userId     = result.second.verifyToken ?: "",
                    onSuccess  = RouteAfterFaceSuccess,
                    onFailure  = FaceFailureRetryHandler(activity),
                )
            }
        } else {
            // StartAndArriveFace: save the face with the transport details
            activity.requestNewSaveFaceToServer(
                                userId           = result.second.verifyToken ?: "",
                                captainId        = FaceAuthenticationState.extra?.captainId ?: "",
                                transportNumber  = FaceAuthenticationState.extra?.transportNumber ?: "",
                                transportOrderId = FaceAuthenticationState.extra?.transportOrderId ?: "",
                                identificationResultType = FaceAuthenticationState.extra?.recognitionSceneType ?: 0,
                onSuccess = OpenFaceStatusOnSuccess(result),
                onError   = OpenFaceStatusOnError(result),
            )
        }
    }
}
