/*
 * Carries fuel pricing, quota and card status values through kotlinx.serialization; every field is
 * nullable with a null default, so missing keys decode as null.
 */
package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

/**
 * Card balance is a String, while prices and quotas are Doubles.
 */
@Serializable
data class FuelPriceConfigModel(
    //内部价格
    val internalPrice: Double? = null,
    val availableQuota: Double? = null,
    val showQuota: Double? = null,
    //送差价
    val availableDiscountAmount: Double? = null,
    //加油卡余额
    val fuelCardBalance: String? = null,
    //卡状态
    val cardStatus: Int? = null,
    //冻结文案
    val cardStatusValue: String? = null,
    //冻结提示
    val freezeRemark: String? = null,
)
