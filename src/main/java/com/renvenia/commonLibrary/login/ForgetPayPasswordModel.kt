/*
 * Serializable record of four optional strings, each defaulting to null when absent.
 */
package com.renvenia.commonLibrary.login

import kotlinx.serialization.Serializable

@Serializable
data class ForgetPayPasswordModel(
    val driverName: String? = null,
    val id: String? = null,
    val idCardNumber: String? = null,
    val phone: String? = null
)
