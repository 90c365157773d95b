/*
 * Reports failure and cancellation through the shared callback, then calls
 * FaceAuthenticationState.finishAllActivity.
 */
package com.brimerio.ghy.bq.authentication.activity

import app.identification.FaceAuthenticationState

internal object FaceVerifyErrorCancelAction : () -> Unit {
    override fun invoke() {
        FaceAuthenticationState.callback?.failAndCancel("人脸验证失败.")
        //主动结束流程
        FaceAuthenticationState.finishAllActivity()
    }

}
