/*
 * Pairs a card string with a messageToken string in one serializable class.
 */
package com.renvenia.commonLibrary.changePassword

import kotlinx.serialization.Serializable

@Serializable
data class VerifyIdCarRequestModel(
    val card: String,
    val messageToken: String
)
