package com.brimerio.ghy.bq.mine.entity

import java.io.Serializable

/**
 *  描述：账单详情
 */
data class SettlementBill(
    val billId: String?,//账单id
    val channel: Int?,//渠道
    val createTime: String?,//账单创建时间
    val dischargeAddress: String?,//卸货地
    val loadingAddress: String?,//装货地
    val settleType: Int?,//结算类型
    val settleTypeStr: String?,//结算类型字符串
    var settlementAmount: String?,//结算金额
    val settlementPayTime: String?,//结算支付时间
    val settlementStatus: Int?,//结算状态
    val settlementStatusStr: String?,//结算状态字符串
    val subject: String?,//结算主题
    val transportNumber: String?,//运单号
    val vehiclePlate: String?,//车牌号
    var selectType: Int?//选中

) : Serializable
