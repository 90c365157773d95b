/*
 * Holds one transport order's withdrawal billing data, with its settlement items and negative-bill
 * details; every field but showFZDDetailFlg is nullable and defaults to null, and the two var
 * fields can change after creation.
 */
package com.renvenia.commonLibrary.withdrawBilling

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization generates the serializer here, and a field absent from the input takes its
 * default, so showFZDDetailFlg starts false unless the data sets it.
 */
@Serializable
data class WithdrawBillingModel(
    val transportNumber: String? = null,//运单编号
    val totalAmount: Double? = null,//总提现金额
    val loadingAddress: String? = null,//装货地地址
    val dischargeAddress: String? = null,//卸货地地址
    val cargoName: String? = null,//货物名称
    val cargoAmount: Double?=null,//货物数量
    val amountUnit: String? = null,//数量单位
    val vehiclePlate: String? = null, //车牌号
    val settlementBillList: List<SettlementBillModel>? = null,//结算项列表
    val channel: Int? = null,//提现通道
    val userType: Int? = null,//用户类型
    val financeNegativeFlag: Boolean? = null,//true负账单，false正账单
    var fzdDetailArr: List<NegativeBillListModel>? = null,//负账单详情
    var showFZDDetailFlg: Boolean = false//负账单详情折叠状态
)
