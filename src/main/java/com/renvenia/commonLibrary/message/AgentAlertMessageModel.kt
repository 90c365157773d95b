/*
 * Serializable alert payload for a transport order; every field defaults to null, so any of them
 * may be missing when decoding.
 */
package com.renvenia.commonLibrary.message

import kotlinx.serialization.Serializable

@Serializable
data class AgentAlertMessageModel(
    val cargoCalculateCostWay: String? = null,
    val transportOrderId: String? = null,
    val transportNumber: String? = null,
)
