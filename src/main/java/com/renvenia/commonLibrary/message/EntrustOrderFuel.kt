/*
 * Holds one flat record of rate, cost and scale values for fuel on an entrust order, to be sent or
 * received as a kotlinx.serialization message. It has no logic of its own. Callers build it with
 * named arguments for just the values they know, and consumers must handle null in every field.
 */
package com.renvenia.commonLibrary.message

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts input that lacks any of these keys. With
 * the library's default encodeDefaults setting off, fields still null are left out of the encoded
 * output. Equality and copy cover all properties, the Double amounts included.
 */
@Serializable
data class EntrustOrderFuel(
    val id: String? = null,
    val fuelRateType: Int? = null,
    val floatRateInputType: Int? = null,
    val newEnergyRate: Double? = null,
    val gasGiftRate: Double? = null,
    val fuelGiftRate: Double? = null,
    val cashTotalCost: Double? = null,
    val cashFinalCost: Double? = null,
    val fuelTotalCost: Double? = null,
    val fuelFinalCost: Double? = null,
    val newEnergyScale: Double? = null,
    val gasScale: Double? = null,
    val fuelScale: Double? = null,
    val servicePlatformCostFuel: Double? = null,
    val transportAdvanceCostCash: Double? = null,
    val transportAdvanceCostFuel: Double? = null,
    val transportAdvanceServiceCostCash: Double? = null,
    val transportAdvanceServiceCostFuel: Double? = null,
    val advanceFuelScale: Double? = null,
    val transportSettleCostCash: Double? = null,
    val transportSettleCostFuel: Double? = null,
    val transportSettleServiceCostCash: Double? = null,
    val transportSettleServiceCostFuel: Double? = null,
    val settleFuelScale: Double? = null,
    val transportReceiptCostCash: Double? = null,
    val transportReceiptServiceCostCash: Double? = null,
    val transportOtherCostCash: Double? = null,
    val transportOtherServiceCostCash: Double? = null,
    val transportOtherCostFuel: Double? = null,
    val transportReceiptServiceCostFuel: Double? = null,
    val transportReceiptCostFuel: Double? = null,
    val transportOtherServiceCostFuel: Double? = null,
    val receiptFuelScale: Double? = null,
    val otherFuelScale: Double? = null,
    val fuelType: Int? = null

)
