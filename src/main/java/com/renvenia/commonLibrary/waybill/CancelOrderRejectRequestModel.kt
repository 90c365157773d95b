/*
 * Serializable payload pairing an id with the text explaining a rejected cancellation.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

@Serializable
data class CancelOrderRejectRequestModel (
    val id: String,
    val rejectReason: String
)
