/*
 * Holds one waybill entry for an agent's list as a kotlinx.serialization data class whose
 * properties all default to null. Many codes sit beside a matching text field, such as status with
 * statusValue, cancelStatus with cancelStatusValue and transportOrderType with
 * transportOrderTypeValue. Only preWaybillStatus and preWaybillCheckStep are var, so they can be
 * reassigned in place, while every other field needs copy() to change.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

/**
 * Because every property has a null default, kotlinx.serialization treats each one as optional,
 * and an absent key decodes to null. The generated equals and hashCode include the two var fields,
 * so reassigning them changes equality and hashing, which matters if an instance is held in a
 * hash-based set or map.
 */
@Serializable
data class AgentWaybillListModel(
    val statusValue:String?=null,
    val cargoAmount:Double?=null,
    val serviceFee:Double?=null,
    val finalCommission:Double?=null,//代付到手价
    val splitFlag:Int?=null,//标记是否为拆分运单(0:否 1:是)
    val dischargeCity:String?=null,
    val dischargeDistrict:String?=null,
    val remark:String?=null,
    val transportNumber:String?=null,
    val publishTime:String?=null,
    val transportOrderType:Int?=null,//运单类型（1-整车运单、2-轻货物运单）
    val shipperPayCost:Double?=null,//物主代收现金总额
    val loadingCity:String?=null,
    val transportKilometers:Double?=null,//公里数
    val vehiclePlate:String?=null,
    val amountUnitValue:String?=null,//货物金额单位值
    val fullCommission:Double?=null,//佣金全佣
    val additionalCost:Double?=null,//货物追加/扣减金额
    val deductionsCost:Double?=null,//货物追加/扣减总金额
    val loadingProvince:String?=null,
    val shipperName:String?=null,
    val transportSettleCost:Double?=null,//物主金额（结算）
    val interestAmount:Double?=null,//利息金额
    val transportAdvanceCost:Double?=null,//代付金额（预付）
    val overdueAmount:Double?=null,//逾期金额
    val transportOrderTypeValue:String?=null,
    val splitShow:Int?=null,//是否支持拆分标记(0:否 1:是)
    val cargoName:String?=null,
    val salesman:String?=null,
    val transportOrderId:String?=null,
    val status:Int?=null,
    val driverSettlementStatus:Int?=null,//司机结算状态;((3,'司机待结算'),(4,'司机已结算'))
    val userInterestRepaymentStatus:String?=null,
    val commission:Double?=null,//代付佣金
    val cargoCalculateCostWay:Int?=null,//货物金额计算方式（1主运单总额 2追加/扣减总额）
    val carriageUnitPrice:Double?=null,
    val cancelStatus:Int?=null,
    val cancelStatusValue:String?=null,
    val interestBearWay:String?=null,
    val dischargeProvince:String?=null,
    val cargoTypeValue:String?=null,
    val orderNumber:String?=null,
    val userRepaymentStatus:Int?=null,
    val loadingDistrict:String?=null,
    val driverFreightCost:Double?=null,//司机结算金额
    val deductionTonLoss:Double?=null,
    val receiptUploadIs:Int?=null,
    val driverName:String?=null,
    val insured:Boolean?=null,
    val cancelValue:String?=null,
    var preWaybillStatus:Int?=null,
    var preWaybillCheckStep:Int?=null,
    val interfaceAgentMode:Int?=null//0总代理，1代理商，2小车主
)
