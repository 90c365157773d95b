/*
 * Serializable complaint request body; every field is required on decode, and reasons travel as a
 * ComplainReasonModel list.
 */
package com.renvenia.commonLibrary.feedback

import kotlinx.serialization.Serializable

@Serializable
data class SaveFeedbackRequestModel(
    val comments: String,
    val complainReasons: List<ComplainReasonModel>,
    val complainType: String,
    val complainantContact: String,
    val complaineeType: Int,
    val transportNumber: String,
)
