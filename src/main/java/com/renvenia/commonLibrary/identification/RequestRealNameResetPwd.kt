/*
 * Serializable request holding a list of UserModifyParamList items and a new password, both
 * nullable.
 */
package com.renvenia.commonLibrary.identification

import kotlinx.serialization.Serializable

@Serializable
data class RequestRealNameResetPwd(
    var userModifyParamList: List<UserModifyParamList>? = null,
    var newPassword: String? = null
)
