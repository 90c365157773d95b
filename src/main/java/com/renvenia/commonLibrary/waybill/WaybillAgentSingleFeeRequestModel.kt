/*
 * Serializable fee request mixing string and numeric amounts, where only transportOrderId may be
 * omitted.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

@Serializable
data class WaybillAgentSingleFeeRequestModel(
    var rateValue: String,
    var fullCommission: Double,
    var transportSettleBeforeCost: String,
    var splitType: Int,
    var amount: Double,
    var transportOrderId: String? = null
)
