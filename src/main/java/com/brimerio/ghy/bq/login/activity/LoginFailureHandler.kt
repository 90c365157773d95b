/*
 * Ignores the BQException and calls goToLogin on the activity's authentication utility.
 */
package com.brimerio.ghy.bq.login.activity

import com.renvenia.networkManager.BQException

/** 微信登录失败时跳转到登录页。 */
private class LoginFailureHandler(
    private val activity: AccountLoginActivity,
) : (BQException) -> Unit {
    override fun invoke(exception: BQException) {
        activity.uMAuthenticationUtils.goToLogin()
    }
}
