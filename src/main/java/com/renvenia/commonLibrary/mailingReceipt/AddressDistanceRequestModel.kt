/*
 * Serializable request holding optional origin and destination string lists, both defaulting to
 * null.
 */
package com.renvenia.commonLibrary.mailingReceipt

import kotlinx.serialization.Serializable

@Serializable
data class AddressDistanceRequestModel(
    val origin: List<String>? = null,
    val dest: List<String>? = null
)
