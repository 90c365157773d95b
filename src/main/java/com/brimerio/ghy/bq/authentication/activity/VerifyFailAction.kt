/*
 * When invoked, it reports a face-verification failure to the shared callback, if one is set, and
 * then finishes all activities.
 */
package com.brimerio.ghy.bq.authentication.activity

import app.identification.FaceAuthenticationState

/**
 * 验证失败后逻辑
 */
internal object VerifyFailAction : () -> Unit {
    override fun invoke() {
        FaceAuthenticationState.callback?.failAndCancel("人脸验证失败.")
        FaceAuthenticationState.finishAllActivity()

    }
}
