/*
 * Serializable transport distance with origin and destination coordinates, all nullable strings
 * defaulting to null, so any of them may be absent when decoding.
 */
package com.renvenia.commonLibrary.mailingReceipt

import kotlinx.serialization.Serializable

@Serializable
data class AddressDistanceModel(
    val transportKilometers: String? = null,
    val originLat: String? = null,
    val originLng: String? = null,
    val destLat: String? = null,
    val destLng: String? = null,
)
