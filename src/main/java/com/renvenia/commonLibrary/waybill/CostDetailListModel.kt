package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

/**
 * 运单 - 费用明细列表
 */
@Serializable
data class CostDetailListModel(
    val costName: String? = null,//费用名称
    val costCode: String? = null,//费用类型
    val costAmount: Double? = null,//费用金额
)
