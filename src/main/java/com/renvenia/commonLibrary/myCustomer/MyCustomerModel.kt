/*
 * Holds one customer entry for kotlinx.serialization, and every field is nullable.
 */
package com.renvenia.commonLibrary.myCustomer

import kotlinx.serialization.Serializable

/**
 * The null defaults let input that lacks any key still decode without error.
 */
@Serializable
data class MyCustomerModel(
    val agentShipperId: String? = null, // 关联ID
    val shipperId: String? = null, // 货主ID
    val shipperName: String? = null, // 名称
    val examineStatus: Int? = null, // 审核状态
    val examineStatusVal: String? = null, // 审核状态
    val shipperPhone: String? = null, // 联系方式
)
