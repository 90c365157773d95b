/*
 * Callback that calls loginIntercept with the activity url when isNeedUM is true, and otherwise
 * calls goToLogin on uMAuthenticationUtils.
 */
package com.brimerio.ghy.bq.login.activity

import com.brimerio.ghy.bq.utils.loginIntercept

class UmLoginAction(
    private val isNeedUM: Boolean, private val activity: AccountLoginActivity
) : () -> Unit {
    override fun invoke() {
        if (isNeedUM) activity.loginIntercept(activity.url)
        else activity.uMAuthenticationUtils.goToLogin()
    }
}
