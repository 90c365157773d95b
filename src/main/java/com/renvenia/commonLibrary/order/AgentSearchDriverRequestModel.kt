package com.renvenia.commonLibrary.order

import kotlinx.serialization.Serializable

/**
 * 代理商搜索司机
 */
@Serializable
data class AgentSearchDriverRequestModel(
    // 搜索值
    val keyword: String,
    // 手机号
    val phone: String,
    // 订单类型
    val orderType: Int
)
