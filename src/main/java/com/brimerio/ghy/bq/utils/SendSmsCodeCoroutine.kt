/*
 * Sends an SMS verification code to the phone, passing the template and captcha values through to
 * the login repository.
 */
package com.brimerio.ghy.bq.utils

import com.renvenia.common.CodeTemplateKey
import com.renvenia.commonLibrary.login.LoginRepository

suspend fun sendSmsCodeCoroutine(
    phone: String,
    codeTemplate: CodeTemplateKey,
    captchaVO: Map<String, String>
) {
    LoginRepository.requestSMSGraphicVerification(phone, codeTemplate, captchaVO)
}
