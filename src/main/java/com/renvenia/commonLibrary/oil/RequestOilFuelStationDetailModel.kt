/*
 * Holds the serializable fields of a fuel station detail request.
 */
package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so callers may set any subset; lng and lat are strings.
 */
@Serializable
data class RequestOilFuelStationDetailModel(
    val stationId: String? = null,
    val supplierType: Int? = null,
    val energyType: Int? = null,
    val oilNumberId: String? = null,
    val lng: String? = null,
    val lat: String? = null,
)
