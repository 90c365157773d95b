/*
 * Serializable pay-password change request; every field is mutable, nullable and null by default,
 * so any subset may be set.
 */
package com.renvenia.commonLibrary.changePassword

import kotlinx.serialization.Serializable

@Serializable
data class ChangePayPasswordRequestModel(
    var password: String? = null,
    var passwordOld: String? = null,
    var card: String? = null,
    var cardToken: String? = null,
    var message: String? = null,
    var messageToken: String? = null
)
