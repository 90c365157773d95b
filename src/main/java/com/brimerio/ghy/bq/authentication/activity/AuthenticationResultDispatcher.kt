/*
 * Routes the outcome of a face upload according to the current
 * FaceAuthenticationState.authentication mode: it either continues to the face authentication
 * screen or reports success through the shared callback and closes the flow's activities. The
 * result argument is never read.
 */
package com.brimerio.ghy.bq.authentication.activity

import app.identification.FaceAuthenticationState
import com.brimerio.ghy.bq.authentication.entity.FaceCallback
import com.brimerio.ghy.bq.authentication.utils.FaceAuthenticationType
import com.brimerio.ghy.bq.router.path.openFaceAuthenticationActivity

internal object AuthenticationResultDispatcher : (Any) -> Unit {
    override fun invoke(result: Any) {
        when (FaceAuthenticationState.authentication) {
            FaceAuthenticationType.FaceAndSignature -> {
                openFaceAuthenticationActivity()
            }

            // Signature came first in this mode, so the stored signPath, or an empty path when
            // none is set, goes back with the success before the flow closes.
            FaceAuthenticationType.SignatureAndFace -> {
                //主动结束流程
                FaceAuthenticationState.callback?.success(
                    FaceCallback(
                        FaceAuthenticationState.signPath ?: ""
                    )
                )
                FaceAuthenticationState.finishAllActivity()
            }

            else -> {
                //主动结束流程
                FaceAuthenticationState.callback?.success(FaceCallback())
                FaceAuthenticationState.finishAllActivity()
            }
        }
    }

}
