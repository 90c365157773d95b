/*
 * Holds four optional station identifiers as a kotlinx serializable value type.
 */
package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so decoding accepts input missing any key.
 */
@Serializable
data class OilQrcodeStationModel(
    val stationId: String? = null,
    val supplierType: Long? = null,
    val energyType: Long? = null,
    val oilNumberId: Long? = null,
)
