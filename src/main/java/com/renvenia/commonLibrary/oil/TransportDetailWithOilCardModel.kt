/*
 * Carries one transport order's bank, cargo, loading and discharge, fuel, cost, time and vehicle
 * fields as a flat serializable record with no behaviour of its own. Every property is nullable
 * and defaults to null, so any subset can be built, and the data-class equals, copy and toString
 * cover all of them.
 */
package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

/**
 * The generated serializer uses the property names as keys, and because each property has a
 * default, a payload missing a key decodes to null instead of failing. With default Json settings,
 * properties still at their null default are left out when encoding.
 */
@Serializable
data class TransportDetailWithOilCardModel(
    val bankName: String? = null,
    val bankNumber: String? = null,
    val cargoAmount: Double? = null,
    val cargoAmountUnit: String? = null,
    val cargoCalculateCostWay: Int? = null,
    val cargoFullPrice: Double? = null,
    val cargoName: String? = null,
    val cargoType: String? = null,
    val cargoUnitPrice: Double? = null,
    val cashAmount: Double? = null,
    val cashFinalCost: Double? = null,
    val dischargeAddress: String? = null,
    val dischargeCity: String? = null,
    val dischargeContactsName: String? = null,
    val dischargeContactsPhone: String? = null,
    val dischargeDistrict: String? = null,
    val dischargeProvince: String? = null,
    val driverFinalCost: Double? = null,
    val driverFuelType: Int? = null,
    val driverFuelTypeName: String? = null,
    val endTime: String? = null,
    val energyType: Int? = null,
    val fuelAmount: Double? = null,
    val fuelFinalCost: Double? = null,
    val fuelType: Int? = null,
    val incomeUserName: String? = null,
    val loadingAddress: String? = null,
    val loadingCity: String? = null,
    val loadingContactsName: String? = null,
    val loadingContactsPhone: String? = null,
    val loadingDistrict: String? = null,
    val loadingProvince: String? = null,
    val remark: String? = null,
    val settleAmount: Double? = null,
    val settlePrice: Double? = null,
    val startTime: String? = null,
    val transportAdvanceCost: Double? = null,
    val transportKilometers: Double? = null,
    val transportNumber: String? = null,
    val transportOrderId: Long? = null,
    val transportOrderStatus: String? = null,
    val vehicleLength: String? = null,
    val vehiclePlate: String? = null,
    val vehicleType: String? = null,
)
