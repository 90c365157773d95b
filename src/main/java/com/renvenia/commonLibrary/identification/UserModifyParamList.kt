/*
 * Serializable pair of optional phone and uidType values; absent fields decode as null.
 */
package com.renvenia.commonLibrary.identification

import kotlinx.serialization.Serializable

@Serializable
data class UserModifyParamList(
    var phone: String? = null,
    var uidType: String? = null
)
