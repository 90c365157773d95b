/*
 * Serializable record of a user identifier; every field has a default, so kotlinx decoding
 * tolerates missing keys.
 */
package com.renvenia.commonLibrary.user

import kotlinx.serialization.Serializable

@Serializable
data class UserIdentifierRoleModel (

    val currentIs: Boolean? = null,
    val phone: String? = null,
    val uid: String? = null,
    val uidType: Int? = 0,
    val uidTypeVal: String? = null,
    val userId: Int? = null

)
