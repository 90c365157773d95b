package com.renvenia.commonLibrary.order

import com.renvenia.commonLibrary.message.EntrustOrderFuel
import kotlinx.serialization.Serializable

/**
 * 委托单详情VO
 * @param id 委托单ID
 * @param shipperId 货主企业ID
 * @param publishUserId 操作人
 * @param status 委托单状态	-1、已撤销	1、在途	2、已闭单	6、复制出关联订单中	7、部分中准备完成中	8、完全中且确认中	9、部分闭单传货主中 11、部分闭单待司机确认异议中
 * @param type 委托单状态	2、邀请	1、普通	3指派
 * @param orderType 订单类型
 * @param orderTypeValue 订单类型描述
 * @param entrustNumber 单号
 * @param entrustOrderId 委托订单id
 * @param transportKilometers 运输距离
 * @param loadingProvince 装货省
 * @param loadingCity 装货市
 * @param loadingDistrict 装货区
 * @param loadingAddress 装货地址
 * @param loadingLon 装货经度
 * @param loadingLat 装货维度
 * @param loadingContact 装货人
 * @param loadingContactPhone 装货人联系电话
 * @param dischargeProvince 卸货省
 * @param dischargeCity 卸货市
 * @param dischargeDistrict 卸货区
 * @param dischargeAddress 卸货地址
 * @param dischargeLon 卸货经度
 * @param dischargeLat 卸货维度
 * @param dischargeContact 卸货人
 * @param dischargeContactPhone 卸货人联系电话
 * @param cargoName 货物名称
 * @param cargoTypeName 货物类型
 * @param cargoAmount 货物数量
 * @param surplusAmount 剩余数量
 * @param cargoAmountTypeName 货物量单位类型
 * @param cargoUnitPrice 货物数量单价
 *
 * @param newPrice 报价单价
 *
 * @param cargoFullPrice 货物总金额
 * @param driverFinalCost 预计司机最终运费
 * @param maxTrainsAmount 最大在途数量
 * @param cargoCalculateCostWay 运费结算方式	1或空、其他方式	2、重量  9、方量  3、车次 4、总价
 * @param transportCostShow 运费展示方式	1或空 显示运费	2不显示运费  3隐藏
 * @param remark 特别提醒
 * @param remarkMustReadFlag 重要提示需要阅读	1是，2否
 * @param agentQrcodeContent 智能验单信息
 * @param entrustOrderFuelVO 委托单加油VO，智能加油信息
 * @param serviceInsuranceEnterpriseName 保险企业名称
 * @param serviceInsuranceCoverType 保险要求	0--否，1--是
 * @param fuelType 燃油种类	1汽油 2柴油
 * @param deductionsCost 每车次扣款	货主
 * @param additionalCost 每车次补款	货主
 * @param orderEffectTime 在线期
 * @param orderInvalidTime 在线期到
 * @param carrierProjectCustomerView -1：无权限，0：有权限
 * @param shipperCustomerName 所属区域
 * @param shipperProjectName 所属项目
 * @param transportAdvanceCost 垫资费
 * @param transportReceiptCost 回单费
 * @param orderStatusValue 委托单状态描述
 * @param mongoDataId 智能验单id
 * @param qrCodeStatus 委托单验单状态	0：没有验单，1：验单中，2：验单失败，3：验单成功
 * @param insured 保险	false--否，true--是
 * @param amountUnitValue 单位
 * @param transportOtherCost 其它费
 * @param orderStatus 委托单状态	-1、已撤销	1、在途	2、已闭单	3、新订单	6、部分中准备完成中	5、完全中且确认中
 * @param shipperName 货主名称
 * @param maxTrainsNumber 最大在途数量
 * @param docketUploadIs 委托单回单上传	0---否，1---是
 * @param receiptUploadIs 托单回单上传	0---否，1---是
 * @param biddingOrderId 竞价单id
 * @param sendAnotherOrder 是否可以再次下单
 * @param userDefinedQrcodeId 自定义二维码id
 * @param invoiceEnterpriseName 发票抬头
 */
@Serializable
data class OrderDetailVO(
    val id: String? = null,
    val shipperId: String? = null,
    val publishUserId: String? = null,
    val status: Int? = null,
    val type: Int? = null,
    val orderType: Int? = null,
    val orderTypeValue: String? = null,
    val entrustNumber: String? = null,
    val entrustOrderId: String? = null,
    val transportKilometers: Double? = null,
    val loadingProvince: String? = null,
    val loadingCity: String? = null,
    val loadingDistrict: String? = null,
    val loadingAddress: String? = null,
    val loadingLon: Double? = null,
    val loadingLat: Double? = null,
    val loadingContact: String? = null,
    val loadingContactPhone: String? = null,
    val dischargeProvince: String? = null,
    val dischargeCity: String? = null,
    val dischargeDistrict: String? = null,
    val dischargeAddress: String? = null,
    val dischargeLon: String? = null,
    val dischargeLat: String? = null,
    val dischargeContact: String? = null,
    val dischargeContactPhone: String? = null,
    val cargoName: String? = null,
    val cargoTypeName: String? = null,
    val cargoAmount: Double? = null,
    val surplusAmount: Double? = null,
    val cargoAmountTypeName: String? = null,
    var cargoUnitPrice: Double? = null,
    val cargoFullPrice: Double? = null,
    val netUnitPrice: Double? = null,
    val driverFinalCost: Double? = null,
    val maxTrainsAmount: String? = null,
    val cargoCalculateCostWay: Int? = null,
    val transportCostShow: Int? = null,
    val remark: String? = null,
    val remarkMustReadFlag: Int? = null,
    val agentQrcodeContent: AgentQrcodeContent? = null,
    val serviceInsuranceEnterpriseName: String? = null,
    val serviceInsuranceCoverType: Int? = null,
    val entrustOrderFuel: EntrustOrderFuel? = null,
    val entrustOrderFuelVO: EntrustOrderFuelVO? = null,
    val fuelType: Int? = null,
    val deductionsCost: Double? = null,
    val additionalCost: Double? = null,
    val orderEffectTime: String? = null,
    val orderInvalidTime: String? = null,
    val carrierProjectCustomerView: Int? = null,
    val shipperCustomerName: String? = null,
    val shipperProjectName: String? = null,
    val transportAdvanceCost: Double? = null,
    val transportReceiptCost: Double? = null,
    val orderStatusValue: String? = null,
    var mongoDataId: String? = null,
    var qrCodeStatus: Int? = null,
    val insured: Boolean? = null,
    var amountUnitValue: String? = null,
    val transportOtherCost: Double? = null,
    val orderStatus: Int? = null,
    val shipperName: String? = null,
    val maxTrainsNumber: String? = null,
    val docketUploadIs: Int? = null,
    val receiptUploadIs: Int? = null,
    val biddingOrderId: String? = null,
    var sendAnotherOrder: Int? = null,
    var userDefinedQrcodeId: String? = null,
    var invoiceEnterpriseName: String? = null,
    var newPrice: Double? = null
)
