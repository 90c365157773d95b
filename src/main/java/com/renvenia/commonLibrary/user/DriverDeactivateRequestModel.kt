/*
 * Serializable phone-and-captcha request; neither field has a default, so decoding fails if either
 * is missing.
 */
package com.renvenia.commonLibrary.user

import kotlinx.serialization.Serializable

@Serializable
data class DriverDeactivateRequestModel(
    val phone: String,
    val captchaCode:String
)
