package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

/**
 * 订单风险追踪设置 跟踪订单风险与提示
 * @property id Int?
 * @property riskId Int? 货主风险标签id
 * @property trackType Int? 追踪类型
 * @property priority Int? 单据风险优先级
 * @property enabled Boolean? 是否启用
 */
@Serializable
data class ShipperRiskTrackModel(
    val id: Int? = null,
    val riskId: Int? = null,
    val trackType: Int? = null,
    val priority: Int? = null,
    val enabled: Boolean? = null
)
