/*
 * Serializable pairing of orderId and undertakeAmount, both carried as strings.
 */
package com.renvenia.commonLibrary.order

import kotlinx.serialization.Serializable

@Serializable
data class AgentOrderCalculationRequestModel(
    val orderId: String,
    val undertakeAmount: String
)
