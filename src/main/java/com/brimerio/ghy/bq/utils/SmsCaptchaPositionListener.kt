/*
 * Handles the slider offset from the captcha popup for an SMS request. The offset becomes Position
 * JSON, encrypted with the captcha secret key when one exists, and is sent with the token through
 * the popup's loadEmpty.
 */
package com.brimerio.ghy.bq.utils

import com.brimerio.ghy.bq.safe.AES
import com.renvenia.common.CodeTemplateKey
import com.renvenia.commonLibrary.common.CaptchaModel
import com.renvenia.networkManager.BQException
import com.google.gson.Gson
import com.brimerio.ghy.bq.login.activity.Position
import com.brimerio.ghy.bq.login.pop.CaptchaCheckPop

internal class SmsCaptchaPositionListener(
    private val captchaModelResult: CaptchaModel,
    private val pop: CaptchaCheckPop,
    private val phone: String,
    private val codeTemplate: CodeTemplateKey,
    private val successCallback: (() -> Unit)?,
    private val failCallback: ((BQException) -> Unit)?
) : CaptchaCheckPop.OnPositionFinishListener {
    override fun positionFinish(leftMargin: Int) {
        var pointJson: String = Gson().toJson(Position(leftMargin.toFloat(), 5))
        captchaModelResult.secretKey?.let {
            // If encryption returns null, the plain JSON is kept.
            pointJson = AES.encrypt(pointJson, it) ?: pointJson
        }

        val pairs = mapOf(
            "captchaType" to "blockPuzzle",
            "pointJson" to pointJson,
            "token" to (captchaModelResult.token ?: "")
        )

        // Unlike CaptchaPositionListener, this listener does not dismiss the popup before the
        // request; the success or failure handler closes it.
        pop.loadEmpty(
            SendCaptchaSmsLambda(phone,codeTemplate,pairs),
            CaptchaSuccessLambda(pop,successCallback),
            CaptchaFailureLambda(pop,failCallback)
        )
    }


}
