/*
 * Holds one trade history detail record as an immutable serializable data class.
 */
package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so kotlinx.serialization decoding accepts input with missing keys.
 */
@Serializable
data class TradeHistoryDetailModel(
    val waybillNumber: String? = null,
    val payeeCardNumber: String? = null,
    val energyType: Int? = null,
    val cardNumber: String? = null,
    val expenseDate: String? = null,
    val expenseAmount: Double? = null
)
