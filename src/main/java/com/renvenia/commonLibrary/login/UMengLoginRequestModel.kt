/*
 * Holds four values serialized as one object; none has a default, so decoding fails when any is
 * missing.
 */
package com.renvenia.commonLibrary.login

import kotlinx.serialization.Serializable

@Serializable
data class UMengLoginRequestModel(
    val code: String,
    val token: String,
    val role: String,
    val type: Int
)
