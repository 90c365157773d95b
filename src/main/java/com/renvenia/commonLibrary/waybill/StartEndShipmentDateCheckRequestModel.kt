package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

// =================== 请求体 ===================
@Serializable
data class StartEndShipmentDateCheckRequestModel(
    val transportId: String,         // 托运ID
    val transportNumber: String,     // 托运编号
    val checkType: Int,              // 检查类型
    val startTime: String,           // 起始时间
    val endTime: String              // 结束时间
)
