/*
 * Serializable request body pairing a transport order id with an integer status.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

@Serializable
data class ChangeTransportReceivingOpenRequestModel(
    val transportOrderId: String,
    val status: Int,
)
