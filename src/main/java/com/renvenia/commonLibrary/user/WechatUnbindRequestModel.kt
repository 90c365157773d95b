/*
 * Serializable request body that pairs a phone number with a captcha code; both fields are
 * required.
 */
package com.renvenia.commonLibrary.user

@kotlinx.serialization.Serializable
data class WechatUnbindRequestModel(
    val phone: String,
    val captchaCode: String,
)
