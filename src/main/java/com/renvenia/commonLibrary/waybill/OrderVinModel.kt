/*
 * Serializable record linking an id and VIN to a file path and type.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

@Serializable
data class OrderVinModel(
    val id: String, val vin: String,
    val vinFilePath: String,
    val type: String
)
