package com.brimerio.ghy.bq.waybillmanager.entity

import java.io.Serializable

/**
 * @desp:收款数据实体类
 */
data class AmountDataEntity(
    val title: String?,
    val amount: String?,
    val describe: String?
): Serializable
