/*
 * Reports failure through the shared callback, then finishes the flow's activities.
 */
package com.brimerio.ghy.bq.authentication.activity

import app.identification.FaceAuthenticationState

internal object CancelFaceVerifyAction : () -> Unit {
    override fun invoke() {
        (FaceAuthenticationState.callback)?.failAndCancel("人脸验证失败.")
        FaceAuthenticationState.finishAllActivity()
    }
}
