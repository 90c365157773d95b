/*
 * Serializable captcha request whose type, client id and Long timestamp are all required, having
 * no defaults.
 */
package com.renvenia.commonLibrary.common

import kotlinx.serialization.Serializable

@Serializable
data class CaptchaStatusRequestModel(val captchaType: String, val clientUid: String, val ts: Long)
