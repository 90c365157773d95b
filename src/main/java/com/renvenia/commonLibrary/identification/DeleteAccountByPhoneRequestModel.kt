/*
 * Wraps one phone string for kotlinx.serialization; since it has no default, decoding input
 * without it fails.
 */
package com.renvenia.commonLibrary.identification

import kotlinx.serialization.Serializable

@Serializable
data class DeleteAccountByPhoneRequestModel(
    val phone: String,
)
