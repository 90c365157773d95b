/*
 * Suspend check of a message captcha code for a phone, returning the repository's Boolean answer.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.login.LoginRepository

internal class CaptchaVerifier(private val phone: String, private val code: String) {
    suspend fun verify(): Boolean = LoginRepository.requestMessageCaptchaCheck(phone, code)
}
