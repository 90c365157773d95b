package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

/**
 * 运单 - 起发日期校验
 */
@Serializable
data class StartEndShipmentDateCheckModel(
    val transportId: String,
    val transportNumber: String,
    val checkType: Int,
    val startTime: String,//起发日期
    val endTime: String//截止时间
)
