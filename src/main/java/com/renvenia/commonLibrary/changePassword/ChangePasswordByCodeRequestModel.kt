/*
 * Serializable request carrying a code, a new password and its confirmation.
 */
package com.renvenia.commonLibrary.changePassword

import kotlinx.serialization.Serializable

@Serializable
data class ChangePasswordByCodeRequestModel(
    val confirmNewPassword: String,
    val newPassword: String,
    val code: String,
)
