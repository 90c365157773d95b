/*
 * Immutable serializable price payload; both fields lack defaults, so decoding requires them.
 */
package com.renvenia.commonLibrary.bidding

import kotlinx.serialization.Serializable

@Serializable
data class ReverseBiddingOrderPriceRequestModel(
    val biddingPrice: Double,
    val reverseBiddingId: String
)
