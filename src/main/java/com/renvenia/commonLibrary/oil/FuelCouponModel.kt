/*
 * Serializable data holding a fuel coupon's amount and its display amount.
 */
package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

/**
 * Null defaults let either field be missing from decoded input.
 */
@Serializable
data class FuelCouponModel(
    val amount: String? = null,
    val showAmount: String? = null,
)
