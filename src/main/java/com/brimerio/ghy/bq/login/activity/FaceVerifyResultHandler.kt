/*
 * Handles the face-verification check of a password login. It closes the captcha popup, then hands
 * the result fields and a password LoginRequest rebuilt from phone, pwd and captchaVO to the
 * activity's handleNeedFaceVerify. A completion block goes along with them. That block either
 * makes a driver session with no accessData confirm the phone by code, or goes straight to
 * loginIntercept with the activity's url.
 */
package com.brimerio.ghy.bq.login.activity

import app.platform.SessionManager
import com.renvenia.common.UserIdentifier
import com.brimerio.ghy.bq.login.net.LoginRequests.FaceVerifyResult
import com.brimerio.ghy.bq.login.pop.CaptchaCheckPop
import com.brimerio.ghy.bq.mine.pop.PhoneCodePop
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.loginIntercept

internal class FaceVerifyResultHandler(
    private val captchaCheckPop: CaptchaCheckPop,
    private val activity: AccountLoginActivity,
    private val phone: String,
    private val pwd: String,
    private val captchaVO: MutableMap<String, String>
) : (FaceVerifyResult) -> Unit {
    override fun invoke(faceResult: FaceVerifyResult) {
        // 关闭验证码
        captchaCheckPop.dismiss()
        activity.handleNeedFaceVerify(
            LoginType.PASSWORD,
            faceResult.needFaceVerify,
            faceResult.driverName,
            faceResult.idCardNumber,
            LoginRequest(LoginType.PASSWORD, phone, pwd, captchaVO)
        ) {
            // Only a driver session whose accessData is null takes the phone-code path; every
            // other session continues directly.
            if (SessionManager.accessData == null && SessionManager.userIdentifier == UserIdentifier.DRIVER) {
                //密码登录，未绑定手机号，强制绑定手机号，并校验验证码
                val phoneCodePop = PhoneCodePop(activity, phone, 2)
                phoneCodePop.setConfirmClick {
                    // The code entered in the popup arrives as it and is sent with the same phone;
                    // the callback then passes false to loginIntercept.
                    activity.loginRequest.requestLoginDriverCaptcha(phone, it, {
                        activity.loginIntercept(activity.url, false)
                    })
                }
                phoneCodePop.defaultShow(activity, true, false)
            } else {
                activity.loginIntercept(activity.url)
            }
        }
    }
}
