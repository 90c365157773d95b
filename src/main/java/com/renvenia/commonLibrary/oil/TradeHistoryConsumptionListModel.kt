/*
 * Holds one card trade history record as an immutable set of optional fields, read and written
 * through kotlinx.serialization. Every property is nullable and has a default, so an instance can
 * be built or decoded from any subset of fields. Nothing here checks fields against each other, so
 * a numeric code and its text partner, such as energyType and energyTypeValue, can disagree.
 */
package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

/**
 * The serialization plugin builds a serializer from the constructor, and a key missing from the
 * input takes its default. That default is null for every field except waybillSettlementTypeName
 * and supplierName, which fall back to an empty string. As a data class, equals, hashCode and copy
 * cover every constructor property, so copy can change one field and keep the rest. Amounts such
 * as expenseAmount, price and money are Double, while oilNumber and serviceRate stay as strings
 * and are not parsed here.
 */
@Serializable
data class TradeHistoryConsumptionListModel(
    val creatorType: String? = null,
    val creatorId: Int? = null,
    val creator: String? = null,
    val createTime: String? = null,
    val modifierType: String? = null,
    val modifier: String? = null,
    val modifierId: Int? = null,
    val modifyTime: String? = null,
    val sysOperator: String? = null,

    val id: String? = null,
    val identifyNumber: String? = null,
    val cardNumber: String? = null,    //油卡号
    val energyType: Int? = null, //能源类型
    val energyTypeValue: String? = null, //能源类型
    val cardType: Int? = null,    //机构卡或私人卡
    val cardTypeValue: String? = null,    //机构卡或私人卡
    val transactionType: Int? = null,    //交易类型
    val transactionTypeValue: String? = null,    //交易类型
    val expenseAmount: Double? = null,    //交易金额
    val expenseDate: String? = null,    //交易时间
    val incomeExpenditureType: Int? = null,    //收入或支出
    val payeeCardNumber: String? = null,    //收款方
    val balance: Double? = null,
    val orderNumber: String? = null,    //单号
    val waybillNumber: String? = null,    //运单号
    val serialNumber: String? = null,   //序列号
    val remark: String? = null,   //备注
    val serviceRate: String? = null,   //费用倍率
    val cardStatus: Int? = null,   //加油卡状态
    val gasCardStatus: String? = null,   //加气卡状态
    val userUid: String? = null,    //用户UID
    val userName: String? = null,    //用户名称
    val userPhone: String? = null,   //用户手机号
    val userRole: Int? = null,   //用户角色
    val userRoleValue: String? = null,   //用户角色
    val payeeUid: String? = null,    //收款方用户UID
    val payeeUserName: String? = null,    //收款方用户名称
    val payeeUserPhone: String? = null,   //收款方手机号
    val payeeUserRole: Int? = null,   //收款方用户角色
    val payeeUserRoleValue: String? = null,   //收款方用户角色
    val tradeId: String? = null,//交易单号
    val tradeType: String? = null,//交易的类型
    val showVerificationCertificate: String? = null,//是否展示凭证
    val platformType: String? = null,//交易平台类型
    val platformTradeId: String? = null,//交易平台的单号
    val stationId: String? = null,//加油站的标识
    val stationName: String? = null,//加油站的名字
    val oilUnit: String? = null,//油气单位
    val oilNumber: String? = null,//加注量
    val price: Double? = null,// 单价
    val money: Double? = null,// 合计金额
    val gunPrice: Double? = null,// 枪口单价
    val gunMoney: Double? = null,// 枪口金额
    val gunNumber: String? = null,// 枪号
    val oilType: String? = null,//油号
    val oilName: String? = null,//油品名称
    val oilLevel: String? = null,//公告燃油信息
    val overTwoMonth: Boolean? = null,//是否是2个月前的数据
    val provinceName: String? = null,//省份名称
    val cityName: String? = null,//城市名称
    val address: String? = null,//详细地址
    val oilTypeNumber: String? = null,//油枪号
    val waybillSettlementTypeName: String? = "",
    val waybillSettlementType: Int? = null,
    val supplierName: String? = "",
    val supplierType: String? = null,//供应商类型
)
