/*
 * Serializable data holder requiring a phone, a template key and a string-to-string map in
 * captchaVO.
 */
package com.renvenia.commonLibrary.common

import kotlinx.serialization.Serializable

@Serializable
data class SMSGraphicVerificationModel(
    val phone: String,
    val templateKey: String,
    val captchaVO: Map<String,String>
)
