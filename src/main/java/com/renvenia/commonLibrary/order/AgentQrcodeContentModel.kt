package com.renvenia.commonLibrary.order

import kotlinx.serialization.Serializable

/**
 * Property names are the serialized keys, so renaming one changes the wire format. Every field is
 * nullable with a null default, so kotlinx.serialization treats each key as optional when decoding
 * and, under default settings, leaves null fields out when encoding. Coded fields such as uidType,
 * splitWay and contactType are plain Int values that this class never range-checks.
 */
@Serializable
data class AgentQrcodeContentModel(
    val id: String? = null,
    //订单id
    val orderId: Int? = null,

    val driverId: String? = null,
    val driverName: String? = null,
    val driverPhone: String? = null,
    //车辆唯一标识
    val vehicleId: String? = null,
    //车辆车牌
    val vehiclePlate: String? = null,
    //车辆车长
    val vehicleLength: String? = null,
    //车辆类型
    val vehicleType: String? = null,
    //承运总金额
    val undertakeAmount: String? = null,
    //用户标识(0：从数据库取该用户的id，保证用户账户存在，没有则新建 1：用户id)
    val uidType: Int? = null,
    //用户id 有则传没有不传
    val uid: String? = null,

    val undertakeName: String? = null,

    //承运人手机号
    val phone: String? = null,
    //承运人身份证号
    val undertakeIdNumber: String? = null,
    //车牌号
    val dispatchCarNumber: String? = null,
    //订单来源(0:普通端支付 1:代理商端支付 2:收款码)
    val contactType: Int? = null,
    //是否分成 0不分成  1分成  选择分成，必须传 splitWay 分账方式
    val splitType: String? = null,
    //分账方式：0：固定比例 1：固定金额 2 阶梯比例
    val splitWay: Int? = null,
    //备注
    val remark: String? = null,
    //预付款 可空
    val transportAdvanceCost: Double? = null,
    //结算款
    val transportSettleCost: Double? = null,
    //回单款 可空
    val transportReceiptCost: Double? = null,
    //其他 可空
    val transportOtherCost: Double? = null,
    //承运单价
    val carriageUnitPrice: Double? = null,
    //预付款和结算款的总额
    val transportCost: Double? = null,
    //佣金
    val commission: Double? = null,
    //订单来源 2 收款码
    val receivingOrQrCoding: Int? = null,
    val agentType: Int? = null,
    //扫描前连接的创建时间
    val qrCodeCreateTime: String? = null,
    //结算时的银行信息
    val settlementAgentIncomeBankInfo: SettlementAgentIncomeBankInfoModel? = null,
    //固定比例 最大提成的方向（1：平台，2：代理商）
    val splitHighDirection: Int? = null,
    //固定比例 平台回扣的方向（1：平台，2：代理商）
    val splitLowDirection: Int? = null,
    //固定比例 当前返点的比例/固定金额
    val rateValue: Double? = null,
    //固定比例 最大返点比例
    val maxRateValue: Double? = null,
    //固定比例 最小返点比例
    val minRateValue: Double? = null,
    //手续费
    val serviceFee: Double? = null,
    //分出佣金
    val fullCommission: Double? = null,
    //最终佣金
    val finalCommission: Double? = null,
    //业务员
    val salesman: String? = null,
)
