/*
 * Serializable request body carrying a list of ResetPhone entries, a phone number and a code.
 */
package com.renvenia.commonLibrary.identification

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding accepts input with any key missing.
 */
@Serializable
data class RequestRealNameResetPhone(
    var userModifyParamList: List<ResetPhone>? = null,
    var phone: String? = null,
    var code: String? = null
)
