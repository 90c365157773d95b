/*
 * Serializable pair of income and expenditure doubles; both fields have no defaults, so decoding
 * requires them.
 */
package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

@Serializable
data class TradeHistoryConsumptionSumModel(
    val income: Double,
    val expenditure: Double
)
