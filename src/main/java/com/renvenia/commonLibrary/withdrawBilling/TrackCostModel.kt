/*
 * Holds a cost record whose amounts are strings, with a list of details.
 */
package com.renvenia.commonLibrary.withdrawBilling

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a missing key still decodes.
 */
@Serializable
data class TrackCostModel(
    val useType: Int? = null,
    val useTypeStr: String? = null,
    val totalAmount: String? = null,
    val details: List<TrackCostDetailModel>? = null,
    val discountAmount: String? = null,
    val applyAmount: String? = null
)
