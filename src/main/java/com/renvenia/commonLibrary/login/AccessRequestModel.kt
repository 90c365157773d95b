/*
 * Serializable login request that holds credentials and a captcha string map; the
 * face-verification result and keyId default to null when omitted.
 */
package com.renvenia.commonLibrary.login

import kotlinx.serialization.Serializable

@Serializable
data class AccessRequestModel(
    val userName: String,
    val password: String,
    val captchaVO: Map<String, String>,
    val faceVerifyResult: Boolean? = null,
    val keyId: String? = null
)
