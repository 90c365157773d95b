/*
 * Serializable request filter of time range, waybill number, withdraw status and plate, all
 * optional.
 */
package com.renvenia.commonLibrary.incomeExpend

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so callers fill only the filters they need.
 */
@Serializable
data class ReqBillCountWithPriceModel(
    val type: Int? = null,
    var startTime: String? = null,//选择的开始时间
    var endTime: String? = null,//选择的结束时间
    var transportNumber: String? = null,//运单号
    var withdrawStatus: String? = null,
    var vehiclePlate: String? = null
)
