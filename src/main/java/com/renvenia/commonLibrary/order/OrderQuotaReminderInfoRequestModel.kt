/*
 * Serializable request with shipper name, shipper id and transport order id, each optional and
 * null by default.
 */
package com.renvenia.commonLibrary.order

import kotlinx.serialization.Serializable

@Serializable
data class OrderQuotaReminderInfoRequestModel(
    val shipperName: String? = null,
    val transportOrderId: String? = null,
    val shipperId: String? = null,
)
