/*
 * Serializable review request body; no field has a default, so decoding needs all five.
 */
package com.renvenia.commonLibrary.feedback

import kotlinx.serialization.Serializable

@Serializable
data class SaveEvaluateRequestModel(
    val comments: String,
    val reviewType: String,
    val revieweeType: Int,
    val reviewerContact: String,
    val transportNumber: String,
)
