/*
 * Checks an SMS code for a phone number through the login repository, returning the repository's
 * boolean result directly.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.login.LoginRepository

/**
 * Use Case: 校验验证码
 * 目前银行卡里面的验证码，和登录验证码调用同一个接口
 */
class MessageCaptchaCheck(private val phone :String,private val code :String) {
    suspend operator fun invoke(): Boolean {
      return  LoginRepository.requestMessageCaptchaCheck(phone,code)
    }
}
