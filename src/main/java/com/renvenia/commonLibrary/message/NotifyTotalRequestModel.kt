/*
 * Wraps one integer status so kotlinx.serialization can encode and decode it.
 */
package com.renvenia.commonLibrary.message

import kotlinx.serialization.Serializable

@Serializable
data class NotifyTotalRequestModel(val status: Int)
