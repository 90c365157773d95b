/*
 * Runs after a successful submit. It shows a toast, then opens the audit screen when isArtificial
 * is true, or otherwise notifies the navigator callback with the activity if a callback is set.
 */
package com.brimerio.ghy.bq.authentication.activity

import app.identification.UserAuthenticationNavigator
import com.brimerio.ghy.bq.router.path.openAuthenticationAuditActivity
import com.brimerio.ghy.bq.utils.toast

/**
 * 提交成功的操作
 */
class SubmitSuccessAction(
    private val isArtificial: Boolean,
    private val activity: CarCaptainRegisteredActivity
) : () -> Unit {
    override fun invoke() {
        toast("提交成功")
        if (isArtificial) {
            //人工通行
            openAuthenticationAuditActivity()
        } else {
            UserAuthenticationNavigator.callback?.success(activity)
        }
    }
}
