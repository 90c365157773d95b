/*
 * Suspend action, run by the captcha popup, that sends the SMS code request with the phone number,
 * the template key and the captcha verification map.
 */
package com.brimerio.ghy.bq.utils

import com.renvenia.common.CodeTemplateKey
import com.renvenia.commonLibrary.login.LoginRepository

internal class SendCaptchaSmsLambda(
    private val phone:String,
    private val codeTemplate:CodeTemplateKey,
    private val captchaVO:Map<String,String>): suspend () -> Unit {
    override suspend fun invoke() {
        LoginRepository.requestSMSGraphicVerification(phone, codeTemplate, captchaVO)
    }
}
