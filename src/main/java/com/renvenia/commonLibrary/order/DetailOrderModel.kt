/*
 * Holds one transport order's detail values as a serializable record with all fields nullable and
 * defaulting to null, so missing keys decode to null.
 */
package com.renvenia.commonLibrary.order

import kotlinx.serialization.Serializable

/**
 * The generated serializer uses each property name as its key; cargo and amount values stay text,
 * while prices and commissions are Double.
 */
@Serializable
data class DetailOrderModel(
    val amountUnitValue:String? = null,
    val cargoAmount:String? = null,
    val commissionPrice: Double? = null,
    val driverFinalCost:Double? = null,
    val driverUnitPrice:Double? = null,
    val fullCommission:Double? = null,
    val transportNumber:String? = null,
    val transportOrderId:String? = null,
    val vehiclePlate:String? = null
) {
}
