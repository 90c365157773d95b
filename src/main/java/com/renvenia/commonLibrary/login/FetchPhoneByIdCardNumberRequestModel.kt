/*
 * Serializable request holding two required strings: an ID card number and an access token.
 */
package com.renvenia.commonLibrary.login

import kotlinx.serialization.Serializable

@Serializable
data class FetchPhoneByIdCardNumberRequestModel(val idCardNumber: String, val accessToken: String)
