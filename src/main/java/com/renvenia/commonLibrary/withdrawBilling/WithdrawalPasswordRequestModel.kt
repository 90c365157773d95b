/*
 * Carries a captcha code and password fields for a withdrawal password request, serialized with
 * kotlinx.serialization.
 */
package com.renvenia.commonLibrary.withdrawBilling

import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so a decoded payload may omit any of them.
 */
@Serializable
data class WithdrawalPasswordRequestModel(
    val captchaCode: String? = null,
    val password: String? = null,
    val confirmNewPassword: String? = null,
)
