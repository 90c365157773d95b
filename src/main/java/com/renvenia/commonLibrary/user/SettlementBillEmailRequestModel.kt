package com.renvenia.commonLibrary.user

import kotlinx.serialization.Serializable

/**
 * 结算邮件入参
 */
@Serializable
data class SettlementBillEmailRequestModel(
    /**
     * 搜索时间：开始
     */
    val startTime: String? = null,
    /**
     * 搜索时间：结束
     */
    val endTime: String? = null,
    /**
     * 邮箱
     */
    val email: String? = null
)
