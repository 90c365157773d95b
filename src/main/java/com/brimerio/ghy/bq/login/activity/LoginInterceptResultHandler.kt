/*
 * Continues to loginIntercept with the activity's url, passing only the first Boolean of the
 * result pair; the second is ignored.
 */
package com.brimerio.ghy.bq.login.activity

import com.brimerio.ghy.bq.utils.loginIntercept

internal class LoginInterceptResultHandler(private val activity: AccountLoginActivity) :
    (Pair<Boolean, Boolean>) -> Unit {
    override fun invoke(result: Pair<Boolean, Boolean>) {
        activity.loginIntercept(
            activity.url,
            result.first
        )
    }
}
