/*
 * Shows a fixed success toast. It then opens the authentication audit screen when isArtificial is
 * true, or else reports success with the activity to the navigator callback.
 */
package com.brimerio.ghy.bq.authentication.activity

import app.identification.UserAuthenticationNavigator
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.router.path.openAuthenticationAuditActivity

class SubmitSuccessHandler(
    private val isArtificial: Boolean,
    private val activity: BrokerRegisteredActivity
) : () -> Unit {
    override fun invoke() {
        toast("提交成功")
        if (isArtificial) openAuthenticationAuditActivity()
        else UserAuthenticationNavigator.callback?.success(activity)
    }
}
