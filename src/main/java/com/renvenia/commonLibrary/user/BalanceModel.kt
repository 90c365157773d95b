/*
 * Serializable holder of eight amount figures, each kept as a nullable string, so any one can
 * arrive as null and none is parsed as a number.
 */
package com.renvenia.commonLibrary.user

import kotlinx.serialization.Serializable

@Serializable
data class BalanceModel(
    val advanceFundAmount: String?,
    val canWithdrawAmount: String?,
    val serviceAmount: String?,
    val settledAmount: String?,
    val totalDeductAmount: String?,
    val unsettledAmount: String?,
    val withdrawingAmount: String?,
    val withdrawnAmount: String?
)
