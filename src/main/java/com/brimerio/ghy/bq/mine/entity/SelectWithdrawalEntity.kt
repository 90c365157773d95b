package com.brimerio.ghy.bq.mine.entity

import java.io.Serializable

/**
 *  描述：物流币提现选择物流币的item
 */
data class SelectWithdrawalEntity(
    val orderPosition: Int?,//申请订单的位置
    val withdrawalPosition: Int?//账单的位置
) : Serializable
