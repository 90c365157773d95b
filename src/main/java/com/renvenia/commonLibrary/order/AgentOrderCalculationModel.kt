package com.renvenia.commonLibrary.order

import kotlinx.serialization.Serializable

/**
 * 代办运单计算模型
 */
@Serializable
data class AgentOrderCalculationModel(
    /**
     * 运费 - 预支
     */
    val transportAdvanceCost: Double? = null,
    /**
     * 运费 - 结算
     */
    val transportSettleCost: Double?= null,
    /**
     * 运费 - 回单
     */
    val transportReceiptCost: Double?= null,
    /**
     * 运费 - 其他
     */
    val transportOtherCost: Double?= null,

    /**
     * 总运费
     */
    val transportCost: Double?= null,

    /**
     * 现金预支
     */
    var transportAdvanceCostCash: Double?=null,

    /**
     * 油卡预支
     */
    var transportAdvanceCostFuel: Double?=null,

    /**
     * 现金结算
     */
    var transportSettleCostCash: Double?=null,

    /**
     * 油卡结算
     */
    var transportSettleCostFuel: Double?=null,

    /**
     * 油卡类型
     */
    var fuelType:Int? = null,
)
