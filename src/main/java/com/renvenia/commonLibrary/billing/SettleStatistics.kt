/*
 * Holds a settlement summary of eight optional amounts, each defaulting to null, so decoded data
 * may leave any of them out.
 */
package com.renvenia.commonLibrary.billing

import kotlinx.serialization.Serializable

/**
 * The generated serializer uses each property name as its key, so renaming a field changes the
 * expected key.
 */
@Serializable
data class SettleStatistics (
    val settledAmount: Double? = null,      // 已结算金额
    val unsettledAmount: Double? = null,    // 未出账金额
    val canWithdrawAmount: Double? = null,  // 可提现金额
    val withdrawingAmount: Double? = null,  // 提现中金额
    val withdrawnAmount: Double? = null,    // 已提现金额
    val totalDeductAmount: Double? = null,  // 已抵扣总额
    val serviceAmount: Double? = null,
    val advanceFundAmount: Double? = null
)
