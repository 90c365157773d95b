/*
 * Suspends while the repository requests a message captcha for the phone using the given template
 * key.
 */
package com.brimerio.ghy.bq.login.activity

import com.renvenia.common.CodeTemplateKey
import com.renvenia.commonLibrary.login.LoginRepository

/** 发送手机验证码。 */
private suspend fun sendCaptcha(phone: String, codeTemplate: CodeTemplateKey) {
    LoginRepository.requestMessageCaptcha(phone, codeTemplate)
}
