package com.renvenia.commonLibrary.billing

import kotlinx.serialization.Serializable

/**
 * 账单
 */
@Serializable
data class BillSettleModel(
    val billId: String? = null,
    val channel: Int? = null,//流向类型
    val createTime: String? = null,
    val dischargeAddress: String? = null,// 交付地
    val energyType: String? = null,//燃油类型
    val fuelAmount: Double? = null,
    val loadingAddress: String? = null,// 装货地
    val settleType: Int? = null,// 结算方式
    val settleTypeStr: String? = null,
    val settlementAmount: String? = null,// 结算金额（元）
    val settlementPayTime: String? = null,
    val settlementStatus: Int? = null,
    val settlementStatusStr: String? = null,
    val subject: String? = null,
    val transportNumber: String? = null,// 运单号
    val userType: Int? = null,
    val vehiclePlate: String? = null,// 车牌号
    val withdrawPayTime: String? = null,
    var fuelType: Int? = null,
    var billStatusStr: String? = null,//账单状态描述
    var withdrawStatus: Int? = null
)
