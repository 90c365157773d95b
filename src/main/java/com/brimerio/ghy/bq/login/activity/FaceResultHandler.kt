/*
 * Turns a WeChat login result into a face verification step. It passes the result's face fields,
 * plus a new WeChat LoginRequest built from the stored code, to handleNeedFaceVerify. The success
 * action is built per call from isNeedUM, so one handler serves both login routes.
 */
package com.brimerio.ghy.bq.login.activity

import com.brimerio.ghy.bq.login.net.LoginRequests

/** 微信登录后人脸核验结果处理（携带 [code] 和 [activity] 依赖，不捕获 [isNeedUM]）。 */
private class FaceResultHandler(
    private val activity: AccountLoginActivity,
    private val code: String,
) : (Boolean, LoginRequests.FaceVerifyResult) -> Unit {
    override fun invoke(isNeedUM: Boolean, faceResult: LoginRequests.FaceVerifyResult) {
        activity.handleNeedFaceVerify(
            loginType = LoginType.WECHAT,
            needFaceVerify = faceResult.needFaceVerify,
            driverName = faceResult.driverName,
            idCardNumber = faceResult.idCardNumber,
            loginRequest = LoginRequest(
                wechatCode = code,
                loginType = LoginType.WECHAT,
            ),
            successAction = LoginRouteAction(isNeedUM, activity),
        )
    }
}
