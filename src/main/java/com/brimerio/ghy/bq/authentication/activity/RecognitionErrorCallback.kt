/*
 * Handles an error from the face-enrollment check without reading the exception. Outside
 * SingleFace and FaceAndSignature modes it only finishes the activity. In those modes it calls
 * failAndCancel with no message on the shared callback and closes every flow activity.
 */
package com.brimerio.ghy.bq.authentication.activity

import app.identification.FaceAuthenticationState
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.authentication.utils.FaceAuthenticationType

class RecognitionErrorCallback(
    private val activity: FaceExplainActivity
) : (BQException) -> Unit {
    override fun invoke(exception: BQException) {
        if (FaceAuthenticationType.SingleFace != FaceAuthenticationState.authentication &&
            FaceAuthenticationType.FaceAndSignature != FaceAuthenticationState.authentication
        ) {
            activity.finish()
        } else {
            FaceAuthenticationState.callback?.failAndCancel()
            FaceAuthenticationState.finishAllActivity()
        }
    }
}
