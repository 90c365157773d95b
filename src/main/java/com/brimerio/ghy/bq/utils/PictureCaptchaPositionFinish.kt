package com.brimerio.ghy.bq.utils

import com.renvenia.common.CodeTemplateKey
import com.renvenia.commonLibrary.common.CaptchaModel
import com.renvenia.commonLibrary.common.CommonIntent
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.login.pop.CaptchaCheckPop

/**
 * 图形验证码滑块完成后的处理：校验图形验证码，通过后发送短信验证码
 */
private class PictureCaptchaPositionFinish(
    private val pop: CaptchaCheckPop,
    private val captchaModelResult: CaptchaModel,
    private val phone: String,
    private val codeTemplate: CodeTemplateKey,
    private val successCallback: (() -> Unit)?,
    private val failCallback: ((BQException) -> Unit)?
) : CaptchaCheckPop.OnPositionFinishListener {
    /**
     * The slider offset is sent as a whole number in a string, so an offset of 123.7 becomes
     * "123". The SMS code is requested only after the picture check returns data. The popup is
     * dismissed whether either step succeeds or fails.
     */
    override fun checkFinish(x: Float) {
        pop.load(
            {
                CommonIntent.checkPictureCaptcha(
                    captchaModelResult.uuid,
                    CaptchaData(
                        CaptchaModelRequest(
                            moveTrackArray = x.toInt().toString(),
                            info = MoveInfoData(
                                InfoModelData(null, null, null, null)
                            ),
                            verifyCode = true
                        )
                    )
                )
            },
            { captchaData ->
                pop.load(
                    { CommonIntent.requestSendCaptcha(CodeTemplateRequest(captchaData, phone, codeTemplate)) },
                    {
                        pop.dismiss()
                        successCallback?.invoke()
                    },
                    { e ->
                        pop.dismiss()
                        failCallback?.invoke(e)
                    }
                )
            },
            { e ->
                pop.dismiss()
                failCallback?.invoke(e)
            }
        )
    }
}
