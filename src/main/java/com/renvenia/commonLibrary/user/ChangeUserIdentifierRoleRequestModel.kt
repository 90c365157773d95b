/*
 * Serializable request body holding one optional user id, null when omitted.
 */
package com.renvenia.commonLibrary.user

import kotlinx.serialization.Serializable

@Serializable
data class ChangeUserIdentifierRoleRequestModel(
    val userId: Int? = null
)
