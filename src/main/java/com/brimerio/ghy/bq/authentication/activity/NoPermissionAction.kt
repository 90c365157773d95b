/*
 * Runs when a permission is missing. Outside SingleFace and FaceAndSignature modes it only closes
 * this activity. In those two modes it reports failure with a fixed message through the shared
 * callback and closes all flow activities.
 */
package com.brimerio.ghy.bq.authentication.activity

import app.identification.FaceAuthenticationState
import com.brimerio.ghy.bq.authentication.utils.FaceAuthenticationType

class NoPermissionAction(private val activity: FaceExplainActivity) : () -> Unit {
    override fun invoke() {
        if (FaceAuthenticationType.SingleFace != FaceAuthenticationState.authentication &&
            FaceAuthenticationType.FaceAndSignature != FaceAuthenticationState.authentication
        ) {
            activity.finish()
        } else {
            FaceAuthenticationState.callback?.failAndCancel("没有权限")
            FaceAuthenticationState.finishAllActivity()
        }
    }
}
