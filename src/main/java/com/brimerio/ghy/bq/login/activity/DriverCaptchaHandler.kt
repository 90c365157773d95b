/*
 * Invoked with an entered code, submits a driver captcha login for the phone taken from the
 * constructor's request.
 */
package com.brimerio.ghy.bq.login.activity

/** 验证码登录处理（携带 [request] 依赖字段）。 */
private class DriverCaptchaHandler(
    private val activity: AccountLoginActivity,
    private val request: LoginRequest,
) : (String) -> Unit {
    override fun invoke(code: String) {
        // The action passed here calls loginIntercept with the activity's url and false.
        activity.loginRequest.requestLoginDriverCaptcha(
            phone = request.phone,
            code = code,
            action = LoginInterceptAction(activity),
        )
    }
}
