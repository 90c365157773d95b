/*
 * Performs a WeChat login, then reads the session snapshot to build face verification data. When
 * no face check is needed, it fetches user info before returning.
 */
package com.brimerio.ghy.bq.login.activity

import android.util.Log
import app.platform.SessionManager
import com.renvenia.commonLibrary.login.LoginRepository
import com.renvenia.commonLibrary.user.DriverAccountService
import com.brimerio.ghy.bq.login.net.LoginRequests

/**
 * 微信登录。返回 [Pair]：first=requestWechatLogin 的结果, second=人脸核验信息。
 * 无需人脸核验时额外拉取用户信息，失败仅记录日志。
 */
private suspend fun wechatLogin(
    code: String,
    faceVerifyResult: Boolean?,
): Pair<Boolean, LoginRequests.LoginFaceVerifyResult> {
    val success = LoginRepository.requestWechatLogin(code, faceVerifyResult)
    // If the snapshot is null, needFaceVerify becomes false and the name and ID card number stay
    // null.
    val snapshot = SessionManager.getLoginAccessOrPendingFaceSnapshot()
    val faceResult =
        LoginRequests.LoginFaceVerifyResult(
            needFaceVerify = snapshot?.needFaceVerify == true,
            driverName = snapshot?.driverName,
            idCardNumber = snapshot?.idCardNumber,
        )
    if (!faceResult.needFaceVerify) {
        try {
            // Any exception here is logged and swallowed, so the login result is still returned.
            DriverAccountService.requestUserInfo()
        } catch (_: Exception) {
            Log.e("TAG========>", "requestLoginWithStatus: ")
        }
    }
    return Pair(success, faceResult)
}
