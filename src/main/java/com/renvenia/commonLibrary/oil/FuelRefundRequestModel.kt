package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

/**
 * 退款请求模型
 */
@Serializable
data class FuelRefundRequestModel(
    var id: String?,
    var refundReason: String?
)
