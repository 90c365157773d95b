/*
 * Serializable payload for a real-name auth request, in which every field is optional and defaults
 * to null.
 */
package com.renvenia.commonLibrary.identification

import kotlinx.serialization.Serializable

@Serializable
data class DriverRealNameAuthRequestModel(
    val type: Int? = null,
    val name: String? = null,
    val idCard: String? = null,
)
