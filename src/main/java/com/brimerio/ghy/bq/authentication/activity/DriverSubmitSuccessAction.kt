/*
 * After a successful submit, shows a toast, then opens the authentication audit screen when
 * isArtificial is true, or goes back through onBackClick otherwise.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.brimerio.ghy.bq.router.path.openAuthenticationAuditActivity
import com.brimerio.ghy.bq.utils.toast

internal class DriverSubmitSuccessAction(
    private val isArtificial: Boolean,
    private val activity: DriverRegisteredActivity
) : () -> Unit {

    override fun invoke() {
        if (isArtificial) {
            toast("提交成功")
            openAuthenticationAuditActivity()
        } else {
            toast("提交成功")
            activity.onBackClick()
        }
    }
}
