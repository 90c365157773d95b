/*
 * Serializable id and name pair; decoding fails if either key is absent.
 */
package com.renvenia.commonLibrary.feedback

import kotlinx.serialization.Serializable

@Serializable
data class ComplainReasonModel(val id: String, val name: String)
