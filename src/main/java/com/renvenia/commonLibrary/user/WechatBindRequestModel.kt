/*
 * Serializable request carrying a single code; decoding fails when the code is absent.
 */
package com.renvenia.commonLibrary.user

import kotlinx.serialization.Serializable

@Serializable
data class WechatBindRequestModel(
    val code: String,
)
