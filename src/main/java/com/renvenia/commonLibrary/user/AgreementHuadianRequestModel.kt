/*
 * Serializable request body that carries one required file path string.
 */
package com.renvenia.commonLibrary.user

import kotlinx.serialization.Serializable

@Serializable
data class AgreementHuadianRequestModel(
    val filePath: String
)
