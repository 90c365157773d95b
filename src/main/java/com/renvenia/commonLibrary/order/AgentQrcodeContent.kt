package com.renvenia.commonLibrary.order

import kotlinx.serialization.Serializable

/**
 * 代理二维码内容实体类
 */
@Serializable
data class AgentQrcodeContent(
    val id: String? = null,
    /**
     * 订单号
     */
    val orderId: String? = null,
    /**
     * 司机id
     */
    val driverId: String? = null,
    /**
     * 司机姓名
     */
    val driverName: String? = null,
    /**
     * 司机手机号
     */
    val driverPhone: String? = null,
    /**
     * 车辆ID
     */
    var vehicleId: Int? = null,
    var vehiclePlate: String? = null,
    /**
     * 车辆长度
     */
    val vehicleLength: String? = null,
    /**
     * 车辆类型
     */
    val vehicleType: String? = null,
    var undertakeAmount: String? = null,
    val uidType: Int? = null,
    val uid: String? = null,
    /**
     * 代理货主姓名
     */
    val undertakeName: String? = null,
    /**
     * 代理货主手机号码
     */
    val phone: String? = null,
    /**
     * 代理货主身份证号
     */
    val undertakeIdNumber: String? = null,
    /**
     * 代理货主车牌号
     */
    val dispatchCarNumber: String? = null,
    /**
     * 信息联系类型
     */
    val contactType: Int? = null,
    /**
     * 拆分类型
     */
    val splitType: Int? = null,
    /**
     * 拆分方式
     */
    val splitWay: Int? = null,
    /**
     * 备注
     */
    val remark: String? = null,
    val transportAdvanceCost: Double? = null,
    val transportSettleCost: Double? = null,
    val transportReceiptCost: Double? = null,
    val transportOtherCost: Double? = null,
    val carriageUnitPrice: Double? = null,
    val transportCost: Double? = null,
    /**
     * 佣金
     */
    val commission: Double? = null,
    /**
     * 接单或生成二维码状态
     */
    val receivingOrQrCoding: Int? = null,
    /**
     * 代理类型
     */
    val agentType: Int? = null,
    /**
     * 二维码创建时间
     */
    val qrCodeCreateTime: String? = null,
    /**
     * 代理平台收款账户信息
     */
    val settlementAgentIncomeBankInfo: SettlementAgentIncomeBankInfo? =
        null,
    /**
     * 拆分高方向
     */
    val splitHighDirection: Int? = null,
    /**
     * 拆分低方向
     */
    val splitLowDirection: Int? = null,

    /**
     * 当前比例拆分值
     */
    val rateValue: Double? = null,
    /**
     * 最高比例 拆分值
     */
    val maxRateValue: Double? = null,
    /**
     * 最低比例 拆分值
     */
    val minRateValue: Double? = null,
    /**
     * 服务费
     */
    val serviceFee: Double? = null,


    /**
     * 整单佣金
     */
    val fullCommission: Double? = null,
    /**
     * 最终佣金
     */
    val finalCommission: Double? = null,

    /**
     * 业务员
     */
    var salesman: String? = null,
    /**
     * 船长的id
     */
    var captainId: String? = null,
    /**
     * 司机运输托管状态
     */
    var driverTransportTrusteeshipStatus: Int? = null,
    /**
     * 司机是否接单
     */
    var driverReceivingOrder: Boolean? = null,
    /**
     * 挂车id
     */
    var trailerId: String? = null,
    /**
     * 挂车车牌号
     */
    var trailerPlateNumber: String? = null
)
