package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

// 发货方类型定义
@Serializable
data class ShipperStatusModel(
    val type: Int? = null, // 类型
    val status: Int? = null // 状态
)
