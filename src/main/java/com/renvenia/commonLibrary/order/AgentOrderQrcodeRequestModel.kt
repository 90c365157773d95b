/*
 * Serializable request naming an order by orderId, with optional mongoId and nullable queryType.
 */
package com.renvenia.commonLibrary.order

import kotlinx.serialization.Serializable

@Serializable
data class AgentOrderQrcodeRequestModel(
    val mongoId: String ?= null,
    val orderId: String,
    val queryType: Int?
)
