/*
 * Holds a station id, coordinates and a fuel number for serialization.
 */
package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

/**
 * All four fields are required strings, though FuelPaymentModel types cardTradeStationId as Int.
 */
@Serializable
data class FuelPaymentRequestModel (
    val cardTradeStationId   : String,
    val lng : String,
    val lat : String,
    val fuelNo: String,
)
