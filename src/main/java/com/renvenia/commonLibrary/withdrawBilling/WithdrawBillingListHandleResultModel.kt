/*
 * Holds a list of withdraw billing items with their total sum and select-all flags, all mutable
 * and defaulted.
 */
package com.renvenia.commonLibrary.withdrawBilling

import kotlinx.serialization.Serializable

/**
 * When decoding, kotlinx serialization fills missing fields from the defaults, so "{}" yields an
 * empty list, 0.0 total, unselected, select-all enabled.
 */
@Serializable
data class WithdrawBillingListHandleResultModel(
    var list: List<WithdrawBillingModel> = listOf(),
    var totalSum: Double = 0.0,
    var selectedAll: Boolean = false,
    var selectedAllEnable: Boolean = true
)
