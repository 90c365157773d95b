/*
 * Serializable request payload holding a driver id, two prices and an energy type; every field is
 * nullable and mutable.
 */
package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

@Serializable
data class FuelMaxAmountRequestModel(
    var driverUid: String?,
    var gunPrice: Double?,
    var internalPrice: Double?,
    var energyType: Int?
)
