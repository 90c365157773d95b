/*
 * Holds a serializable payee batch check result; every field defaults to null, so any missing JSON
 * key still decodes.
 */
package com.renvenia.commonLibrary.common

import kotlinx.serialization.Serializable

@Serializable
data class PayeeBatchCheckModel(
    val result: Boolean? = null,
    val errorCode: Int? = null,
    val errorMessage: String? = null,
    val scene: String? = null
)
