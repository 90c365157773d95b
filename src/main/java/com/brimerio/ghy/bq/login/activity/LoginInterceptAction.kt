/*
 * Each call runs the activity's loginIntercept with its url and false.
 */
package com.brimerio.ghy.bq.login.activity

import com.brimerio.ghy.bq.utils.loginIntercept

/** 登录拦截动作。 */
private class LoginInterceptAction(private val activity: AccountLoginActivity) : () -> Unit {
    override fun invoke() = activity.loginIntercept(activity.url, false)
}
