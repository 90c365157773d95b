/*
 * Stateless singleton with the same body as SuccessAndFinishAction, passed for the non-1001 branch
 * in SuccessCallbackAction.
 */
package com.brimerio.ghy.bq.authentication.activity

import app.identification.FaceAuthenticationState
import com.brimerio.ghy.bq.authentication.entity.FaceCallback

/** Success+finish: notify callback with success, finish all activities */
internal object SuccessAndFinishRetryAction : () -> Unit {
    override fun invoke() {
        // A null callback is skipped; finishing still runs.
        FaceAuthenticationState.callback?.success(FaceCallback())
        FaceAuthenticationState.finishAllActivity()
    }
}
