/*
 * Serializable request carrying a required file path and an integer status.
 */
package com.renvenia.commonLibrary.identification

import kotlinx.serialization.Serializable

@Serializable
data class SignAgreementRequestModel(
    val filePath: String,
    val status: Int
)
