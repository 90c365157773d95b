/*
 * Picks the post-login route. When isNeedUM is true it intercepts to the activity's url; otherwise
 * it calls the authentication goToLogin.
 */
package com.brimerio.ghy.bq.login.activity

import com.brimerio.ghy.bq.utils.loginIntercept

/** 根据 [isNeedUM] 选择登录跳转方式的动作。 */
private class LoginRouteAction(
    private val isNeedUM: Boolean,
    private val activity: AccountLoginActivity,
) : () -> Unit {
    override fun invoke() {
        if (isNeedUM) {
            activity.loginIntercept(activity.url)
        } else {
            activity.uMAuthenticationUtils.goToLogin()
        }
    }
}
