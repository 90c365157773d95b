package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

// 订单有效性校验
@Serializable
data class CheckOrderValidityModel(
    val transportOrderId: String?,
    val message: String?
)
