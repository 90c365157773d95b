package com.brimerio.ghy.bq.authentication.activity

import app.identification.FaceAuthenticationState
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.authentication.entity.FaceCallback

/** Error handler that still reports success and finishes all activities */
internal object SuccessAndFinishRetryOnErrorAction : (BQException) -> Unit {
    override fun invoke(exception: BQException) {
        FaceAuthenticationState.callback?.success(FaceCallback())
        FaceAuthenticationState.finishAllActivity()
    }
}
