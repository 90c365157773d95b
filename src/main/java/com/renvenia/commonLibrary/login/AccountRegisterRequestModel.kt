/*
 * Serializable registration request with a captcha code, password, two phone fields and an Int
 * type; inviteCode may be null but has no default, so callers must pass it.
 */
package com.renvenia.commonLibrary.login

import kotlinx.serialization.Serializable

@Serializable
data class AccountRegisterRequestModel(
    val captchaCode: String,
    val password: String,
    val phone: String,
    val carCaptainPhone: String,
    val type: Int,
    val inviteCode: String?
)
