/*
 * Serializable record pairing a station ID with supplier and energy type codes, all three required
 * when decoding.
 */
package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

@Serializable
data class OilQrcodeModel(
    val stationId: String,
    val supplierType: Long,
    val energyType: Long
) {
    companion object {
    }
}
