/*
 * Holds code, phone, uidType and a new password given twice, for kotlinx serialization.
 */
package com.renvenia.commonLibrary.login

import kotlinx.serialization.Serializable

@Serializable
data class UpdatePasswordRequestModel(
    val code : String,
    val newPassword: String,
    val confirmNewPassword: String,
    val phone : String,
    val uidType : Int
)
