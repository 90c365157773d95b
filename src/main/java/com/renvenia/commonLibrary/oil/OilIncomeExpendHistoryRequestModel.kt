/*
 * Serializable, read-only request for one page of a card's history, filtered by time range, energy
 * type and income/expenditure type.
 */
package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

@Serializable
data class OilIncomeExpendHistoryRequestModel(

    val cardNumber: String,
    val startTime: String,
    val endTime: String,

    val energyType: String,

    val incomeExpenditureType: String,

    val pageNum: Int,
    val pageSize: Int

)
