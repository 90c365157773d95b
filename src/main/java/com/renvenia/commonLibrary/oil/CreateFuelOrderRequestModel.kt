/*
 * Holds the fields of a fuel order request as one serializable data class that
 * kotlinx.serialization encodes and decodes, with every field optional.
 */
package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so decoding accepts JSON that lacks any key. With the library's
 * default Json settings, properties still null are left out when encoding. Amounts such as money,
 * gunMoney, fuelCardAmount and quantity are Strings, while the prices are Doubles.
 */
@Serializable
data class CreateFuelOrderRequestModel(
    val address: String? = null,
    val availableQuota: Double? = null,
    val cardId: Int? = null,
    val cardNumber: String? = null,
    val cardType: Int? = null,
    val cityName: String? = null,
    val discountType: Int? = null,
    val discountUnitPriceGap: Double? = null,
    val driverUid: String? = null,
    val energyType: Int? = null,
    val fuelCardAmount: String? = null,
    val gunMoney: String? = null,
    val gunNumber: String? = null,
    val gunPrice: Double? = null,
    val internalPrice: Double? = null,
    val money: String? = null,
    val oilLevel: String? = null,
    val oilNumber: String? = null,
    val oilType: String? = null,
    val oilUnit: Int? = null,
    val password: String? = null,
    val price: Double? = null,
    val priorityType: Int? = null,
    val provinceName: String? = null,
    val quantity: String? = null,
    val stationId: String? = null,
    val stationName: String? = null,
    val supplierType: Int? = null,
    val discountRatio: Double? = null,
    val stationPriceId: Double? = null
)
