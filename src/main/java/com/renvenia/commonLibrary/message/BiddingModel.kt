/*
 * Serializable nullable flag and order ID list; both default to null when absent.
 */
package com.renvenia.commonLibrary.message

import kotlinx.serialization.Serializable

@Serializable
data class BiddingModel(
    val showBiddingOrder: Boolean? = null,
    val orderIds: List<String>? = null
)
