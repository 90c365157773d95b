/*
 * Save-success handler that passes a default FaceCallback to the registered callback, if there is
 * one, then calls finishAllActivity.
 */
package com.brimerio.ghy.bq.authentication.activity

import app.identification.FaceAuthenticationState
import com.brimerio.ghy.bq.authentication.entity.FaceCallback

internal object SaveSuccessCallbackAction : () -> Unit {
    override fun invoke() {
        FaceAuthenticationState.callback?.success(FaceCallback())
        FaceAuthenticationState.finishAllActivity()
    }
}
