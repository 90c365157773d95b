package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

// 预付款模型
@Serializable
data class FreightPrepaymentModel(
    // 申请付款金额
    val applicationAmount: String? = null,
    // 已预付金额
    val prepaidAmount: String? = null,
    // 已优惠金额
    val discountAmount: String? = null
)
