/*
 * A kotlinx-serializable payload with three required fields (two strings and a double commission)
 * and an optional transportOrderId that defaults to null.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

@Serializable
data class WaybillAgentFeeRequestModel(
	var rateValue: String,
	var fullCommission: Double,
	var transportSettleBeforeCost: String,
	var transportOrderId: String? = null
)
