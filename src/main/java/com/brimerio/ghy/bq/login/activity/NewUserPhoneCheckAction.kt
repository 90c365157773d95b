/*
 * Completion step after the face check. A driver session with no accessData must confirm its phone
 * through a PhoneCodePop code before loginIntercept runs. Any other session goes to loginIntercept
 * directly, using the result's isNewUser flag.
 */
package com.brimerio.ghy.bq.login.activity

import app.platform.SessionManager
import com.renvenia.common.UserIdentifier
import com.brimerio.ghy.bq.login.net.LoginRequests.FaceVerifyResult
import com.brimerio.ghy.bq.mine.pop.PhoneCodePop
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.loginIntercept

internal class NewUserPhoneCheckAction(
    private val activity: AccountLoginActivity,
    private val phone: String,
    private val result: FaceVerifyResult
) : () -> Unit {
    override fun invoke() {
        if (SessionManager.accessData == null && SessionManager.userIdentifier == UserIdentifier.DRIVER) {
            //密码登录，未绑定手机号，强制绑定手机号，并校验验证码
            val phoneCodePop = PhoneCodePop(activity, phone, 2)
            phoneCodePop.setConfirmClick {
                // The entered code arrives as it; the callback always passes false as the second
                // loginIntercept argument.
                activity.loginRequest.requestLoginDriverCaptcha(phone, it, {
                    activity.loginIntercept(activity.url, false)
                })
            }
            phoneCodePop.defaultShow(activity, true, false)
        } else {
            // Unlike the phone-code path, this passes result.isNewUser through to loginIntercept.
            activity.loginIntercept(activity.url, result.isNewUser)
        }
    }
}
