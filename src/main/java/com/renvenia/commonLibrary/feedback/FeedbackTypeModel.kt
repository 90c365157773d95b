/*
 * Serializable record whose fields all default to null, so absent keys decode as null; only status
 * can be reassigned.
 */
package com.renvenia.commonLibrary.feedback

import kotlinx.serialization.Serializable

@Serializable
data class FeedbackTypeModel(
    val id: String? = null,
    val name: String? = null,
    val sort: Int? = null,
    var status: Int? = null,
    val uidType: Int? = null,
    val value: String? = null
)
