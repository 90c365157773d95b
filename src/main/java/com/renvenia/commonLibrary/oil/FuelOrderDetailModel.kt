package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

/**
 * Every property has a null default, so a key missing from the JSON decodes to null instead of
 * failing, and callers must handle null for every field. Amounts are split across types: the gun
 * and application figures are Double, while the internal platform and coupon amounts are String
 * and must be parsed before any arithmetic. The var fields can be changed after decoding, which
 * also changes equals and hashCode.
 */
@Serializable
data class FuelOrderDetailModel(
    val id: String? = null,  //申请ID（申请标识）
    val cardTradeId: String? = null,  //卡交易ID（联系客服使用）
    var supplierType: Int? = null,  //供应商类型
    val supplierTypeName: String? = null,  //供应商类型名称
    val supplierTradeId: String? = null,  //商户交易ID
    val identifyNumber: String? = null,  //能源识别号
    val cardType: Int? = null,  //卡类型
    val cardNumber: String? = null,  //卡号
    val stationName: String? = null,  //加油站名称
    val quantity: Double? = null,  //申请能量总量
    val price: Double? = null,  //参考价格（单价）
    val amount: Double? = null,  //申请金额
    val gunPrice: Double? = null,  //枪单价
    val gunAmount: Double? = null,  //加液金额
    val gunNumber: Int? = null,  //枪号
    val oilType: String? = null,  //油品名称
    val oilNumber: String? = null,  //油品编号
    val oilLevel: String? = null,   //油品标号
    val status: Int? = null,   // 订单状态：待审核:0   已审核:1   充值中:2  已完成:3  充值失败:4
    val tradeType: Int? = null,  //订单类别 1权益 2普通
    val createTime: String? = null,  //申请时间      yyyy-MM-dd HH:mm:ss
    val payTime: String? = null,  //申请完成时间    yyyy-MM-dd HH:mm:ss
    val expenseAmount: Double? = null,  //实际消耗金额
    val expenseDate: String? = null,  //实际消耗时间
    val energyType: Int? = null,  //能源类型
    val address: String? = null,  //加油地点
    var showVerificationCertificate: Int? = null,  //是否显示按钮
    val refuelInfoJson: String? = null,
    var verificationType: String? = null,  //按钮跳转类型
    var verificationUrl: String? = null,//跳转连接或二维码，以分号隔开
    var expiration: Int? = null,  //按钮跳转的权限
    val stationSupplierName: String? = null,

    val internalPrice: String? = null,//气卡内部参考平台
    val cardPayAmount: String? = null,//行通卡扣款金额
    val internalPayAmount: String? = null,//内部参考平台扣款金额
    val internalSubsidyAmount: String? = null,//内部参考平台应补金额

    //优惠券信息
    var discountAmount: String? = null,//优惠券返还总金额
    var driverPayAmount: String? = null,//订单总金额-优惠价返还总金额
   //提醒文字
    val refuelRemind: String? = null,//获取提醒文字

    val priorityType: Int? = null//订单类型0-1-2-3：正常-加急-续加-挂起

)
