/*
 * Serializable request with two nullable integers and no defaults, so every construction must pass
 * both, possibly as null.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

@Serializable
data class TransportTrusteeshipConfigRequestModel(
    val receivingOpen: Int?,
    val transportTrusteeship: Int?,
)
