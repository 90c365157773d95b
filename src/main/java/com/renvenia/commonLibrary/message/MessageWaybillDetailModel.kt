package com.renvenia.commonLibrary.message

import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so kotlinx.serialization treats each key as
 * optional: a payload that lacks any field still decodes, and that field reads as null instead of
 * failing the whole message. Callers must therefore null-check even the IDs. A default Json
 * instance also skips null-valued defaults when encoding, so re-encoded output may carry fewer
 * keys than it received. EntrustOrderFuel must itself be serializable for this class to compile.
 * Coordinates arrive as strings and need parsing before any distance or map use.
 */
@Serializable
data class MessageWaybillDetailModel(
    val mongoId: String? = null,//	数据库主键ID	string
    val orderId: String? = null,//	订单ID	string
    val carCaptainId: String? = null,//车队长ID
    val carCaptainName: String? = null,// 车队长名字
    val carCaptainPhone: String? = null,// 车队长电话
    val driverId: String? = null,// 司机ID
    val driverName: String? = null,// 司机名字
    val driverPhone: String? = null,// 司机电话
    val plateNumber: String? = null,// 车牌号码
    val undertakeAmount: String? = null,// 承运金额
    val dispatchCarNumber: String? = null,// 自编号
    val shipperId: String? = null,//	承运人ID	string
    val orderType: Int? = null,//	订单类型	number
    val orderTypeValue: String? = null,//	订单类型文本描述	string
    val entrustOrderId: String? = null,//	分享货源货源ID	string
    val transportKilometers: Double? = null,//	运输距离	float
    val loadingProvince: String? = null,//	装货地地址:省	string
    val loadingCity: String? = null,//	装货地地址:市	string
    val loadingDistrict: String? = null,//	装货地地址:区	string
    val loadingAddress: String? = null,//	装货地地址:详细地址	string
    val loadingLon: String? = null,//	装货地地址:坐标经度	string
    val loadingLat: String? = null,//	装货地地址:坐标纬度	string
    val loadingContact: String? = null,//	装货地地址:联系人	string
    val loadingContactPhone: String? = null,//	装货地地址:联系电话	string
    val dischargeProvince: String? = null,//	卸货地地址:省	string
    val dischargeCity: String? = null,//	卸货地地址:市	string
    val dischargeDistrict: String? = null,//	卸货地地址:区	string
    val dischargeAddress: String? = null,//	卸货地地址:详细地址	string
    val dischargeLon: String? = null,//	卸货地地址:坐标经度	string
    val dischargeLat: String? = null,//	卸货地地址:坐标纬度	string
    val dischargeContact: String? = null,//	卸货地地址:联系人	string
    val dischargeContactPhone: String? = null,//	卸货地地址:联系电话	string
    val cargoName: String? = null,//	货物名称	string
    val cargoTypeName: String? = null,//	货物类型名称	string
    val cargoAmount: Double? = null,//	总货物数量	float
    val surplusAmount: Double? = null,//	剩余货物数量	float
    val cargoAmountTypeName: String? = null,//	数量方式	string
    val cargoUnitPrice: Double? = null,//	货物单价	float
    val cargoFullPrice: Double? = null,//	货物价格	float
    val netUnitPrice: Double? = null,//	净价	float
    val driverFinalCost: Double? = null,//	承运司机最终净收入	float
    val maxTrainsAmount: Double? = null,//	最大拉车次数	float
    val cargoCalculateCostWay: Int? = null,//	货物运费计算方式	number
    val transportCostShow: Double? = null,// 全额/净价	float
    val remark: String? = null,//	备注	string
    val serviceInsuranceEnterpriseName: String? = null,//	投保公司	string
    val serviceInsuranceCoverType: Int? = null,//	保险范围	Int
    val entrustOrderFuel: EntrustOrderFuel? = null,//	燃料	model
    val fuelType: Int? = null,//	付款方式	Int
    val deductionsCost: Double? = null,//	其它费用扣除	float
    val additionalCost: Double? = null,//	其它费用附加	float
    val orderEffectTime: String? = null,//	订单生效时间	string
    val orderInvalidTime: String? = null,//	订单失效时间	string
    val carrierProjectCustomerView: Int? = null,//	运输项目是否对承运方可见	Int
    val shipperCustomerName: String? = null,//	委托方名称	string
    val shipperProjectName: String? = null,//	委托项目名称	string
    val transportAdvanceCost: Double? = null,//	运输预付款	float
    val transportReceiptCost: Double? = null,//	运输回单款	float
    val transportOtherCost: Double? = null,//	其它费用	float
)
