package com.renvenia.commonLibrary.mailingReceipt

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so kotlinx.serialization decodes a payload that
 * omits any key, or sends it as null, without error, and every reader must handle null.
 * recipientAddress is the only var, so it can change in place, and equals and hashCode follow that
 * change. Status codes are Int in some fields and String in others.
 */
@Serializable
data class ExpressModel(
    val id: Long? = null,//运单id
    val transportOrderId: Int? = null,//运单主键id
    val expressOrderId: String? = null,//运单id
    val incomeUid: String? = null,//CMS导入信息关联主键（用于第三方渠道订单和发运单号关联（唯一））
    val expressNumber: String? = null,//快递公司运单号
    val status: Int? = null,//待审核(加入快递批次)、承运人接单(实际已发车)、配送中、已签收
    val routeStatus: String? = null,//0:草稿箱，1：航运中,2:已完成
    val payStatus: Int? = null,//支付状态 0:未付款 1已付款 2 撤销支付
    val shipperId: Long? = null,//会员ID
    val shipperName: String? = null,//会员账号
    val driverId: Long? = null,//承运人id
    val driverName: String? = null,//承运人名称
    val driverPhone: String? = null,//承运人电话
    val companyId: String? = null,//快递批次主键id
    val companyName: String? = null,//批次名称、车牌号、三方运单号、标签
    val senderName: String? = null,//寄件人姓名
    val senderPhone: String? = null,//寄件人电话
    val senderProvince: String? = null,//寄件人省
    val senderCity: String? = null,//寄件人市
    val senderDistrict: String? = null,//寄件人区
    val senderAddress: String? = null,//寄件人详细地址
    val recipientName: String? = null,//收件人姓名
    val recipientPhone: String? = null,//收件人电话
    val recipientProvince: String? = null,//收件人省
    val recipientCity: String? = null,//收件人市、州
    val recipientDistrict: String? = null,//收件人区、县
    var recipientAddress: String? = null,//收件人详细地址
    val packageCount: String? = null,//包裹件数
    val platformPrice: Double? = null,//平台费用
    val driverPrice: Double? = null,//承运费用
    val profitPrice: Double? = null,//中间利润
    val paymentStatus: String? = null,//支付状态9已付款3未付款等
    val paymentStatusValue: String? = null,//支付状态中文
    val expressStatus: String? = null,//订单状态0正常1撤销等
    val expressStatusValue: String? = null,//订单状态中文
    val transportOrderStatus: String? = null,//配送运状态1 待审核、10已完成等 10已完成的需过滤
    val transportOrderStatusValue: String? = null,//配送运状态中文
    val transportNumber: String? = null,//运单号
    val modifyTime: String? = null,
    val createTime: String? = null,//发布时间
)
