/*
 * Serializable request body whose three optional fields all default to null.
 */
package com.renvenia.commonLibrary.identification

import kotlinx.serialization.Serializable

@Serializable
data class UpdateNewPhoneRequestModel(
    val foreseeStatus: Int? = null,
    val idCardNumber: String? = null,
    val foreseeOrder: String? = null,
)

/**
 * Both names denote the same type.
 */
typealias ForeseeRequestModel = UpdateNewPhoneRequestModel
