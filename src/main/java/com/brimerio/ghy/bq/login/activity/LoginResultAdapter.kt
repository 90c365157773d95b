/*
 * Unpacks a result pair into the two arguments of the success callback. If a component fails its
 * cast, it substitutes false or an empty FaceVerifyResult.
 */
package com.brimerio.ghy.bq.login.activity

import com.brimerio.ghy.bq.login.net.LoginRequests

/** 微信登录结果分发：将结果 Pair 转为成功回调参数，缺失时取默认值。 */
private class LoginResultAdapter(
    private val successCallback: (Boolean, LoginRequests.FaceVerifyResult) -> Unit,
) : (Pair<Boolean, LoginRequests.FaceVerifyResult>) -> Unit {
    override fun invoke(result: Pair<Boolean, LoginRequests.FaceVerifyResult>) {
        val success = (result.first as? Boolean) ?: false
        val faceResult = (result.second as? LoginRequests.FaceVerifyResult) ?: LoginRequests.FaceVerifyResult()
        successCallback(success, faceResult)
    }
}
