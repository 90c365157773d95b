/*
 * On a denied face-recognition enable, the callback, if set, gets failAndCancel with a fixed
 * message, then activities finish.
 */
package com.brimerio.ghy.bq.authentication.activity

import app.identification.FaceAuthenticationState

internal object FaceRecognitionEnableDeniedHandler : () -> Unit {
    override fun invoke() {
        FaceAuthenticationState.callback?.failAndCancel("没有权限")
        FaceAuthenticationState.finishAllActivity()
    }
}
