/*
 * Turns the slider offset from the captcha popup into an SMS verification request. The offset is
 * wrapped in a Position and serialized, encrypted when the captcha carries a secret key, and sent
 * with the token. The popup then runs the request with a success handler and a failure handler,
 * and each of them dismisses the popup before calling back.
 */
package com.brimerio.ghy.bq.utils

import com.brimerio.ghy.bq.safe.AES
import com.renvenia.common.CodeTemplateKey
import com.renvenia.commonLibrary.common.CaptchaModel
import com.renvenia.networkManager.BQException
import com.google.gson.Gson
import com.brimerio.ghy.bq.login.activity.Position
import com.brimerio.ghy.bq.login.pop.CaptchaCheckPop

internal class CaptchaPositionListener(
    private val pop: CaptchaCheckPop,
    private val captchaModelResult: CaptchaModel,
    private val phone: String,
    private val codeTemplate: CodeTemplateKey,
    private val successCallback: (() -> Unit)?,
    private val failCallback: ((BQException) -> Unit)?
) : CaptchaCheckPop.OnPositionFinishListener {
    override fun positionFinish(leftMargin: Int) {
        // 关闭验证码弹窗
        pop.dismiss()
        // Only the horizontal offset comes from the slider; the second Position value is always 5.
        var pointJson: String = Gson().toJson(Position(leftMargin.toFloat(), 5))
        captchaModelResult.secretKey?.let {
            // If encryption returns null, the plain JSON is sent instead.
            pointJson = AES.encrypt(pointJson, it) ?: pointJson
        }
        // A missing token is sent as an empty string rather than left out of the map.
        val map = mapOf(
            "captchaType" to "blockPuzzle",
            "pointJson" to pointJson,
            "token" to (captchaModelResult.token ?: "")
        )
        pop.loadEmpty(
            SendCaptchaSmsLambda(phone, codeTemplate, map),
            CaptchaSuccessLambda(pop, successCallback),
            CaptchaFailureLambda(pop, failCallback)
        )
    }


}
