/*
 * Carries an entrust order's fuel-related figures as one serializable value with no logic of its
 * own: integer type codes, rates, scales and cost amounts, most cost fields paired as cash and
 * fuel for the advance, settle, receipt and other stages.
 */
package com.renvenia.commonLibrary.order

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so decoding accepts a payload that omits any
 * key and leaves that field null, while Json's default encodeDefaults false drops null-valued
 * fields when encoding.
 */
@Serializable
data class EntrustOrderFuelVO(
    val id: String? = null,
    val fuelRateType: Int? = null,
    val floatRateInputType: Int? = null,
    val newEnergyRate: Double? = null,
    val gasGiftRate: Double? = null,
    val fuelGiftRate: Double? = null,
    val cashTotalCost: Double? = null,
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
    val otherFuelScale: Double? = null
)
