/*
 * Holds one message string in a class that kotlinx.serialization can encode and decode.
 */
package com.renvenia.commonLibrary.changePassword

import kotlinx.serialization.Serializable

@Serializable
data class VerifyCodeRequestModel(
    val message: String
)
