/*
 * Serializable cost request with three required String fields; without defaults, decoding fails if
 * any is missing.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

@Serializable
data class CargoGuaranteeCostRequestModel(
    val transportOrderId: String,
    val cargoAmount: String,
    val driverFreightCost: String
)
