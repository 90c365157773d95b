/*
 * Carries a mutable group of nullable price, quota, amount and quantity values as one
 * kotlinx-serializable object.
 */
package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

/**
 * With no defaults, every property must be supplied, even as null, in constructor calls and by
 * default when decoding.
 */
@Serializable
data class FuelQueryRequestModel(
    var priorityType: Int? ,
    var gunAmount: Double?,
    var availableQuota: Double? ,
    var fuelCardAmount: String? ,
    var internalPrice: Double? ,
    var gunPrice: Double? ,
    var supplierType: Int? ,
    var price: Double? ,
    var oilUnit: Int? ,
    var quantity: Double? ,
)
