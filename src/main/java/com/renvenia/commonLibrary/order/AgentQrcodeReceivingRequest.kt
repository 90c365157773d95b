package com.renvenia.commonLibrary.order

import kotlinx.serialization.Serializable

/**
 * 接单
 */
@Serializable
data class AgentQrcodeReceivingRequest(
    // 运输单ID
    val transportId: Int? = null,
    // 运输订单ID
    val transportOrderId: Int? = null,
    val mongoDataId: String? = null,
    val transportNumber: String? = null,
    // 承运总金额
    val undertakeAmount: String? = null,
    // 备注
    val transportRemark: String? = null,
    // 校验信息码
    val checkMessage: String? = null,
    val resultCode: String? = null
)
