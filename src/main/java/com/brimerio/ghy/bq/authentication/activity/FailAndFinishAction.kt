package com.brimerio.ghy.bq.authentication.activity

import app.identification.FaceAuthenticationState

/** Reports failure to the callback and finishes all activities */
internal object FailAndFinishAction : () -> Unit {
    override fun invoke() {
        FaceAuthenticationState.callback?.failAndCancel("人脸验证失败.")
        FaceAuthenticationState.finishAllActivity()
    }
}
