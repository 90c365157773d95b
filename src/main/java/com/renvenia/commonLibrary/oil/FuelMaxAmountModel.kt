/*
 * Serializable holder for available quota, preloaded card amount and maximum fuel amount, all
 * nullable.
 */
package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

@Serializable
data class FuelMaxAmountModel(
    var availableQuota: Double?,  //可用配额
    var fuelCardAmount: Double?,  //圈存金额
    var maxFuelAmount: Double?  //可加油最大金额
)
