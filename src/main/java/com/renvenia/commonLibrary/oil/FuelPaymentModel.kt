/*
 * Carries fuel payment settings that kotlinx.serialization can encode and decode.
 */
package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

/**
 * Only cardTradeStationId is required; every other field defaults to null when absent from input.
 */
@Serializable
data class FuelPaymentModel (
    val supplierUniqueId: String? = null,
    val timeOut           : Int? = null,
    val audioUrl          : String? = null,
    val refuelImgUrl      : String? = null,
    val showQrCodeFlag    : Boolean? = null,
    val cardTradeStationId     : Int,
)
