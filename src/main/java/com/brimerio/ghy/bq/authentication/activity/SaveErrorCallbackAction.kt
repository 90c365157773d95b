/*
 * Save-failure handler for the login scene that still reports success with a default FaceCallback,
 * then calls finishAllActivity.
 */
package com.brimerio.ghy.bq.authentication.activity

import app.identification.FaceAuthenticationState
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.authentication.entity.FaceCallback

internal object SaveErrorCallbackAction : (BQException) -> Unit {
    override fun invoke(exception: BQException) {
        FaceAuthenticationState.callback?.success(FaceCallback())
        FaceAuthenticationState.finishAllActivity()
    }
}
