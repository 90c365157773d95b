/*
 * Carries one transport order's number, cargo, vehicle and pricing figures as a serializable value
 * where every field may be absent.
 */
package com.renvenia.commonLibrary.order

import kotlinx.serialization.Serializable

/**
 * With every property defaulting to null, kotlinx.serialization can decode input that omits any
 * field.
 */
@Serializable
data class TransportOrderPagingModel(
    val transportNumber: String? = null,
    val cargoAmount: Double? = null,
    val amountUnitValue: String? = null,
    val vehiclePlate: String? = null,
    val driverFinalCost: Double? = null,
    val fullCommission: Double? = null,
    val driverUnitPrice: Double? = null,
    val commissionPrice: Double? = null,
    val transportOrderId: String? = null
)
