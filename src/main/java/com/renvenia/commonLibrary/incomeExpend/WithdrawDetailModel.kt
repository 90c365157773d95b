package com.renvenia.commonLibrary.incomeExpend

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization treats each key as optional and
 * decodes a missing key as null.
 */
@Serializable
class WithdrawDetailModel {
    var billId : String? = null// 账单id
    var dischargeAddress : String? = null// 卸货地址
    var energyType : String? = null// 能源类型
    var fuelAmount : String? = null// 燃油金额
    var loadingAddress : String? = null// 装货地址
    /**
     * Decoded as a number, while fuelAmount is kept as a string.
     */
    var settlementAmount : Double? = null// 结算金额
    var settlementPayTime : String? = null// 结算支付时间
    var settleType : String? = null// 结算费用类型
    var settleTypeStr : String? = null// 结算费用类型 描述信息
    var subject : String? = null// 货源名称
    var transportNumber : String? = null// 运单号
    var vehiclePlate : String? = null// 车牌号
    var userType : Int? = null// 结算用户类型
    var settlementStatus : Int? = null// 结算状态
    var settlementStatusStr : String? = null// 结算状态描述
    var createTime : String? = null// 账单创建时间
    var channel : String? = null// 支付渠道
    var withdrawPayTime : String? = null// 提现支付时间

}
