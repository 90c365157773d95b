/*
 * Serializable request payload in which phone and captchaCode are required, while the other four
 * fields default to null when not supplied.
 */
package com.renvenia.commonLibrary.login

import kotlinx.serialization.Serializable

@Serializable
data class AccessInfoRequestModel(
    val phone: String,

    val captchaCode: String,

    val invitationCode: String? = null,

    val faceVerifyResult: Boolean? = null,

    val enterpriseAgreeFlag: Boolean? = null,

    val hideLocation: Boolean? = null
)
