/*
 * Handles a failed face-recognition enable request: the BQException is ignored, the callback, if
 * set, gets failAndCancel with no message, and activities finish.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.networkManager.BQException
import app.identification.FaceAuthenticationState

internal object FaceRecognitionEnableFailureHandler : (BQException) -> Unit {
    override fun invoke(exception: BQException) {
        FaceAuthenticationState.callback?.failAndCancel()
        FaceAuthenticationState.finishAllActivity()
    }
}
