/*
 * Serializable request payload carrying paging values, a sum flag and two filter fields.
 */
package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

/**
 * Property names become the serialized keys, so renaming one changes the wire format.
 */
@Serializable
data class TradeHistoryConsumptionListRequestModel(
    val pageNum: Int,
    val pageSize: Int,
    val isNoNeedSum: Boolean,
    val identifyNumber: Long,
    val incomeExpenditureType: Int
)
