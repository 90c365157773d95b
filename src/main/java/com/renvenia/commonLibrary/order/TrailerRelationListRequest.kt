/*
 * Kotlinx-serializable request with five optional filter fields; any field left out when
 * constructing defaults to null.
 */
package com.renvenia.commonLibrary.order

import kotlinx.serialization.Serializable

@Serializable
data class TrailerRelationListRequest(
    val userType: String? = null,
    val userId: String? = null,
    val transportOrderId: String? = null,
    val orderId: String? = null,
    val vehicleId: String? = null
)
