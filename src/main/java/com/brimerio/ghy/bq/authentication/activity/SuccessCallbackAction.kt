/*
 * Turns a successful face verification into a save request and picks the request and its follow-up
 * handlers from the shared FaceAuthenticationState. StartAndArriveFace goes to
 * requestNewSaveFaceToServer with transport details and opens the status screen on either outcome.
 * Otherwise, when SessionManager has no access data and the type is SingleFace, it saves the
 * success image with success and failure handlers that both report success and finish. Every other
 * case goes to requestSaveFaceToServer, which routes onward on success and passes failures to
 * faceFailAfterHandler.
 */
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
        // StartAndArriveFace is checked first, so that type never reaches the SingleFace test
        // below.
        if (FaceAuthenticationState.authentication != FaceAuthenticationType.StartAndArriveFace) {
            // No access data and SingleFace type: save the success face image
            if (SessionManager.accessData == null && FaceAuthenticationType.SingleFace == FaceAuthenticationState.authentication) {
                // Type 1001 and any other type, including a null extra, differ only in which
                // singleton handler pair is passed; both pairs report success and finish all
                // activities.
                val isNewDriverLogin = FaceAuthenticationState.extra?.type == 1001
                if (isNewDriverLogin) {
                    activity.requestSaveSuccessFaceImage(
                        verifyToken = result.second.verifyToken ?: "",
                        success = SuccessAndFinishAction,
                        failure   = SuccessAndFinishOnErrorAction,
                    )
                } else {
                    activity.requestSaveSuccessFaceImage(
                        verifyToken = result.second.verifyToken ?: "",
                        success = SuccessAndFinishRetryAction,
                        failure   = SuccessAndFinishRetryOnErrorAction,
                    )
                }
            } else {
                // Reached when access data exists or the type is not SingleFace; a null token is
                // sent as an empty string.
                activity.requestSaveFaceToServer(
                    verifyToken     = result.second.verifyToken ?: "",
                    success  = RouteAfterFaceSuccess,
                    failure  = FaceFailureRetryHandler(activity),
                )
            }
        } else {
            // StartAndArriveFace: save the face with the transport details
            activity.requestNewSaveFaceToServer(
                                verifyToken           = result.second.verifyToken ?: "",
                                bizData        = FaceAuthenticationState.extra?.captainId ?: "",
                                transportNumber  = FaceAuthenticationState.extra?.transportNumber ?: "",
                                transportOrderId = FaceAuthenticationState.extra?.transportOrderId ?: "",
                                recognitionSceneType = FaceAuthenticationState.extra?.recognitionSceneType ?: 0,
                success = OpenFaceStatusOnSuccess(result),
                failure   = OpenFaceStatusOnError(result),
            )
        }
    }
}
