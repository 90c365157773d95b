/*
 * Reports failure with a fixed message to the registered callback, if there is one, then calls
 * finishAllActivity.
 */
package com.brimerio.ghy.bq.authentication.activity

import app.identification.FaceAuthenticationState

internal object FailAndCancelAction : () -> Unit {
    override fun invoke() {
        FaceAuthenticationState.callback?.failAndCancel("人脸验证失败.")
        FaceAuthenticationState.finishAllActivity()
    }
}
