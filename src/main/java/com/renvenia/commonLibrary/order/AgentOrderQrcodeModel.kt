package com.renvenia.commonLibrary.order

import kotlinx.serialization.Serializable

/**
 * 这是一个表示代理订单二维码数据的数据类。
 *
 * 它包含了关于货运订单的相关信息，包括装货和卸货的地址，货物的种类和数量，以及与价格和运输成本相关的信息。
 *
 * @property id 唯一标识符
 * @property shipperId 发货人的唯一标识符
 * @property shipperName 发货人的名字
 * @property entrustNumber 托付号码（可以理解为货单号）
 * @property entrustOrderId 托付订单的唯一标识符
 * @property transportKilometers 运输的公里数
 * @property loadingProvince 装货的省份
 * @property loadingCity 装货的城市
 * @property loadingDistrict 装货的区域
 * @property loadingAddress 装货的详细地址
 * @property loadingContact 装货联系人
 * @property loadingLon 装货地的经度
 * @property loadingLat 装货地的纬度
 * @property dischargeProvince 卸货的省份
 * @property dischargeCity 卸货的城市
 * @property dischargeDistrict 卸货的区域
 * @property dischargeAddress 卸货的详细地址
 * @property dischargeContact 卸货联系人
 * @property dischargeLon 卸货地的经度
 * @property dischargeLat 卸货地的纬度
 * @property cargoName 货物名称
 * @property cargoTypeName 货物类型名称
 * @property cargoAmount 货物数量
 * @property surplusAmount 剩余货物数量
 * @property cargoAmountTypeName 货物数量单位名称
 * @property cargoUnitPrice 货物单价
 * @property cargoFullPrice 货物总价
 * @property netUnitPrice 司机最终所得单价
 * @property driverFinalCost 司机最终所得金额
 * @property maxTrainsAmount 单车位最大车量装载数量
 * @property cargoCalculateCostWay 货物计算费用的方式
 * @property transportCostShow 显示的运输费用
 * @property remark 备注
 * @property qrCode 二维码图片地址
 * @property wxQrCode 微信二维码图片地址
 * @property agentUndertakeQrcodeId 代理承运二维码的唯一标识符
 * @property agentQrcodeContent 代理承运二维码的内容
 * @property type 类型
 * @property orderType 订单类型
 * @property orderTypeValue 订单类型描述
 * @property biddingOrderId 招投标订单的唯一标识符
 * @property shipperCustomAppletQrCodeId 发货人自定义小程序二维码的id
 * @property appletName 小程序名称
 * @property logoPicUrl logo图片地址
 * @property brandPicUrl 品牌图片地址
 * @property status 状态
 * @property orderStatusValue 订单状态描述
 * @property mongoDataId mongo数据库id
 * @property qrCodeStatus 二维码状态
 * @property insured 是否保险
 * @property remarkMustReadFlag 备注必读标记
 * @property invoiceEnterpriseName 发票企业名称
 * @property driverTransportTrusteeshipConfig 货源管理司机是否允许发货方托管
 *
 */
@Serializable
data class AgentOrderQrcodeModel(
    val id: String? = null,
    val shipperId: String? = null,  //发货人编码
    val shipperName: String? = null,   //发货人名称
    val entrustNumber: String? = null, //货单号
    val entrustOrderId: String? = null,   //托付单ID
    val transportKilometers: Double? = null, //运输公里

    val loadingProvince: String? = null,    //装货地省，
    val loadingCity: String? = null,      //装货地市，
    val loadingDistrict: String? = null,     //装货地区县，
    val loadingAddress: String? = null,     //装货地详细地址，
    val loadingContact: String? = null,     //装货联系人
    val loadingLon: String? = null,     //装货地址经度，
    val loadingLat: String? = null,     //装货地址纬度，

    val dischargeProvince: String? = null,    //卸货地省，
    val dischargeCity: String? = null,      //卸货地市，
    val dischargeDistrict: String? = null,     //卸货地区县，
    val dischargeAddress: String? = null,     //卸货地详细地址，
    val dischargeContact: String? = null,     //卸货地址联系人
    val dischargeLon: String? = null,     //卸货地址经度，
    val dischargeLat: String? = null,     //卸货地址纬度，

    val cargoName: String? = null,    //货物名称，
    val cargoTypeName: String? = null,      //货物类型名称，
    val cargoAmount: Double? = null,     //货物数量
    val surplusAmount: Double? = null,      //剩余货物数量
    val cargoAmountTypeName: String? = null,      //货物数量单位名称，
    val cargoUnitPrice: Double? = null,   //货主货物单价，
    val cargoFullPrice: Double? = null,   //货主货物总价，

    val netUnitPrice: Double? = null,   //司机最终所得单价，
    val driverFinalCost: Double? = null,    //司机最终所得全价，
    val maxTrainsAmount: Double? = null,    //单车位最大车量装载数量
    val cargoCalculateCostWay: Int? = null, //货物计算费用的方式
    val transportCostShow: Double? = null,  //运费
    val remark: String? = null,         //备注
    val qrCode: String? = null,   //二维码图片地址
    val wxQrCode: String? = null,  //微信二维码图片地址
    val agentUndertakeQrcodeId: String? = null, //代理承运二维码id
    val agentQrcodeContent: AgentQrcodeContentModel? = null,      //代理承运二维码内容
    val type: Int? = null, //类型
    val orderType: Int? = null, //工单类型
    val orderTypeValue: String? = null, //工单类型描述
    val biddingOrderId: String? = null, //招投标订单id
    val shipperCustomAppletQrCodeId: String? = null, //发货人自定义小程序二维码id
    val appletName: String? = null, //小程序名称
    val logoPicUrl: String? = null, //logo 图片地址
    val brandPicUrl: String? = null, //品牌图片地址
    val status: Int? = null,
    val orderStatusValue: String? = null, //订单状态描述
    val mongoDataId: String? = null, //mongo数据库id
    val qrCodeStatus: Int? = null, //二维码状态
    val insured: Boolean? = null, //是否保险
    val remarkMustReadFlag: Int? = null, //备注必读标记
    val invoiceEnterpriseName: String? = null, //发票企业名称
    //货源管理司机是否允许发货方托管（必填字段，无默认值）
    var driverTransportTrusteeshipConfig: Int?
)
