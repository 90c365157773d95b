/*
 * Takes the token-request result, stores its verifyToken on the activity, and starts face liveness
 * with it (a null token becomes ""), wiring the outcome to FaceLiveSuccessAction and
 * FaceLiveFailHandler.
 */
package com.brimerio.ghy.bq.authentication.activity

import app.identification.FaceLiveHelper
import com.renvenia.commonLibrary.identification.VerifyTokenModel

internal class FaceLiveResultHandler(
    private val activity: FaceAuthenticationStatusActivity
) : (Pair<Boolean, VerifyTokenModel>) -> Unit {
    override fun invoke(result: Pair<Boolean, VerifyTokenModel>) {
        activity.verifyToken = result.second.verifyToken ?: ""
        FaceLiveHelper.startFaceLive(activity, result.second.verifyToken ?: "", FaceLiveSuccessAction(activity, result), FaceLiveFailHandler(activity))
    }
}
