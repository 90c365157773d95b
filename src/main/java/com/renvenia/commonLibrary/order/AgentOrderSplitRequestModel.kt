/*
 * A kotlinx-serializable data class carrying order, shipper, cost and commission values, each
 * nullable and defaulting to null.
 */
package com.renvenia.commonLibrary.order

import kotlinx.serialization.Serializable

/**
 * Because every field defaults, decoding succeeds when keys are absent, leaving those fields null.
 */
@Serializable
data class AgentOrderSplitRequestModel(
    val commission: String? = null,
    val orderId: String? = null,
    val shipperId: String? = null,
    val splitType: Int? = null,
    val transportCost: Double? = null,
    val transportSettleCost: Double? = null,
    val undertakeAmount: String? = null
)
