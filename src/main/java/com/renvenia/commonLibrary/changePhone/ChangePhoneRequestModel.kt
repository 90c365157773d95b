/*
 * Holds one phone string in a class that kotlinx.serialization can encode and decode.
 */
package com.renvenia.commonLibrary.changePhone

import kotlinx.serialization.Serializable

@Serializable
data class ChangePhoneRequestModel(
    val phone: String
)
