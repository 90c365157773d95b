/*
 * Serializable captcha reply with an optional payload, success flag, message and code, each
 * defaulted when absent.
 */
package com.renvenia.commonLibrary.common

import kotlinx.serialization.Serializable

@Serializable
data class CaptchaStatusModel(
    val repData: CaptchaModel? = null,
    val success: Boolean? = false,
    val repMsg: String? = null,
    val repCode: String? = null
)
