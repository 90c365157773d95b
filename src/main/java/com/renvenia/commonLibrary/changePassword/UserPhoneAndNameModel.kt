/*
 * Serializable read-only user record; every field is nullable with a null default, so missing keys
 * still decode.
 */
package com.renvenia.commonLibrary.changePassword

import kotlinx.serialization.Serializable

@Serializable
data class UserPhoneAndNameModel(
    val driverName: String? = null,
    val id: String? = null,
    val idCardNumber: String? = null,
    val phone: String? = null
)
