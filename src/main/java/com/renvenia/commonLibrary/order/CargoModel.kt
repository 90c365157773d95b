/*
 * Carries one order's cargo details as a serializable data class in which every field is nullable
 * and defaults to null.
 */
package com.renvenia.commonLibrary.order

import com.renvenia.commonLibrary.waybill.EntrustCargoModel
import kotlinx.serialization.Serializable

/**
 * Because every property has a default, decoding accepts input that omits any of these fields.
 */
@Serializable
data class CargoModel(
    val cargoUnitPrice: Double? = null,
    val entrustCargoList: MutableList<EntrustCargoModel>? = null,
    val cargoName: String? = null,
    val typeVal: String? = null,
    val cargoCalculateWay: Int? = null,
    val cargoFullPrice: Double? = null
)
