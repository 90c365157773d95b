/*
 * Serializable request of orderId, mongoDataId and msg; each field is non-null with no default.
 */
package com.renvenia.commonLibrary.order

import kotlinx.serialization.Serializable

@Serializable
data class OrderQrcodeRequestModel(
    val orderId: String,
    val mongoDataId: String,
    val msg: String
)
