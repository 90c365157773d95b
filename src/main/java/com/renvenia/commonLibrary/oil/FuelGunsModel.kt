/*
 * Holds one fuel gun's prices, fuel identifiers and coupon data as an immutable
 * kotlinx-serializable value. Coupons appear both as a string and as a list of FuelCouponModel.
 */
package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts absent keys and leaves those properties
 * null rather than failing.
 */
@Serializable
data class FuelGunsModel(
    val fuelName: String? = null,
    val cardNumber: String? = null,
    val cardId: Int? = null,
    val stationId: String? = null,
    val fuelNo: String? = null,
    val price: Double? = null,
    val gunPrice: Double? = null,
    val guidePrice: Double? = null,
    val internalPrice: Double? = null,
    val energyType: Int? = null,
    val oilNumberId: Int? = null,
    val oilLevel: String? = null,
    val oilType: String? = null,
    val oilNumber: String? = null,
    val gunNumbers: String? = null,
    val coupons: String? = null,
    val couponList: List<FuelCouponModel>? = null,
    val id: Double? = null,
)
