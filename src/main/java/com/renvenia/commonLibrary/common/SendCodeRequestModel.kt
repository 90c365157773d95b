/*
 * Serializable data holder of a phone and template key, both required with no defaults.
 */
package com.renvenia.commonLibrary.common

import kotlinx.serialization.Serializable

@Serializable
data class SendCodeRequestModel(
    val phone: String,
    val templateKey: String
)
