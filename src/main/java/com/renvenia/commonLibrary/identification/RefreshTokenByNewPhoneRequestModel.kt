/*
 * Serializable request holding an id, a uid with its type, and both the new and old phone numbers,
 * all as non-null strings.
 */
package com.renvenia.commonLibrary.identification

import kotlinx.serialization.Serializable

@Serializable
data class RefreshTokenByNewPhoneRequestModel(
    val id:String,
    val uid: String,
    val uidType: String,
    val phone:String,
    val oldPhone: String,
)
