/*
 * Every field defaults to null, so missing keys still decode; only verifyTokenLimit can be
 * reassigned.
 */
package com.renvenia.commonLibrary.identification

import kotlinx.serialization.Serializable

@Serializable
data class VerifyTokenModel(
    val verifyToken: String? = null,
    val success: Boolean? = null,
    var verifyTokenLimit: Boolean? = null
)
