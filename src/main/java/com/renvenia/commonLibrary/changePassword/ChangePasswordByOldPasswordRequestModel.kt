/*
 * Serializable request pairing the current password with the replacement password.
 */
package com.renvenia.commonLibrary.changePassword

import kotlinx.serialization.Serializable

@Serializable
data class ChangePasswordByOldPasswordRequestModel(
    val oldPassword: String,
    val newPassword: String,
)
