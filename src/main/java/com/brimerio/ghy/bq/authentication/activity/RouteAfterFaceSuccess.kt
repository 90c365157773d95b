package com.brimerio.ghy.bq.authentication.activity

import app.identification.FaceAuthenticationState
import com.brimerio.ghy.bq.authentication.entity.FaceCallback
import com.brimerio.ghy.bq.authentication.utils.FaceAuthenticationType
import com.brimerio.ghy.bq.router.path.openFaceAuthenticationActivity

/**
 * Route to next authentication step after the face was saved:
 * FaceAndSignature → openFaceAuthentication; SignatureAndFace → callback with sign path + finish; else callback + finish.
 */
internal object RouteAfterFaceSuccess : () -> Unit {
    override fun invoke() {
        if (FaceAuthenticationType.FaceAndSignature == FaceAuthenticationState.authentication) {
            openFaceAuthenticationActivity()
        } else if (FaceAuthenticationType.SignatureAndFace == FaceAuthenticationState.authentication) {
            FaceAuthenticationState.callback?.success(FaceCallback(FaceAuthenticationState.signPath ?: ""))
            FaceAuthenticationState.finishAllActivity()
        } else {
            FaceAuthenticationState.callback?.success(FaceCallback())
            FaceAuthenticationState.finishAllActivity()
        }
    }
}
