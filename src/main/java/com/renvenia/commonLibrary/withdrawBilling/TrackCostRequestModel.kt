/*
 * Serializable holder of one required bizIds string, which has no default.
 */
package com.renvenia.commonLibrary.withdrawBilling

import kotlinx.serialization.Serializable

@Serializable
data class TrackCostRequestModel(
    val bizIds: String
)
