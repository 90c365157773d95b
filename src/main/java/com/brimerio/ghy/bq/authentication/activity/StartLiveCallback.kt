/*
 * Receives the verify-token result and either starts face liveness detection or, for an
 * unsuccessful token, shows the jump popup instead.
 */
package com.brimerio.ghy.bq.authentication.activity

import app.identification.FaceLiveHelper
import app.platform.SessionManager
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.identification.VerifyTokenModel
import kotlin.Pair

class StartLiveCallback(
    private val activity: FaceExplainActivity
) : (Pair<Boolean, VerifyTokenModel>) -> Unit {
    override fun invoke(result: Pair<Boolean, VerifyTokenModel>) {

        // Because success is compared with false, a null success still starts liveness. The popup
        // applies only when access data exists and the user is not an agent; otherwise liveness
        // starts anyway.
        if (result.second.success == false) {
            if (SessionManager.accessData != null && SessionManager.userIdentifier != UserIdentifier.AGENT) {
                activity.showJumpPop()
                return
            }
        }

        // Both callbacks keep the same result pair, so follow-up steps reuse its verify token.
        FaceLiveHelper.startFaceLive(
            context = activity,
            verifyToken = result.second.verifyToken.orEmpty(),
            successCallback = SuccessCallbackAction(activity, result),
            failCallback = LiveFailCallback(activity, result)
        )
    }
}
