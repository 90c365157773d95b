/*
 * Runs as a no-argument callback for AccountLoginActivity. A driver with no accessData gets a
 * PhoneCodePop for the request's phone, and its confirm goes to DriverCaptchaHandler. Any other
 * case goes straight to loginIntercept with the activity's url.
 */
package com.brimerio.ghy.bq.login.activity

import com.renvenia.common.UserIdentifier
import com.brimerio.ghy.bq.mine.pop.PhoneCodePop
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.loginIntercept
import app.platform.SessionManager

class LoginPopAction(
    private val activity: AccountLoginActivity,
    private val request: LoginRequest,
) : () -> Unit {
    override fun invoke() {
        if (SessionManager.accessData == null && SessionManager.userIdentifier == UserIdentifier.DRIVER)
            PhoneCodePop(activity, request.phone, 2)
                .apply { setConfirmClick(DriverCaptchaHandler(activity, request)) }
                .defaultShow(activity, true, false)
        else activity.loginIntercept(activity.url)
    }
}
