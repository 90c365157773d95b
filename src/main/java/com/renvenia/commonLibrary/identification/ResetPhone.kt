/*
 * Serializable holder of three nullable String fields, all defaulting to null.
 */
package com.renvenia.commonLibrary.identification

import kotlinx.serialization.Serializable

@Serializable
data class ResetPhone(
    var userId: String? = null,
    var uid: String? = null,
    var uidType: String? = null
)
