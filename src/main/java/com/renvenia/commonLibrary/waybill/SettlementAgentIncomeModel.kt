/*
 * Serializable record of an amount, its type, two pay statuses and a nested ResultModel.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding still succeeds when any key is missing.
 */
@Serializable
data class SettlementAgentIncomeModel(
    val amount: Double? = null,
    val type: Double? = null,
    val typeValue: String? = null,
    val shipperPayStatus: String? = null,
    val driverPayStatus: String? = null,
    val resultModel: ResultModel? = null
)
