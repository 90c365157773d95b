package com.renvenia.commonLibrary.withdrawBilling

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** 用券计费信息 */
@Serializable
data class CouponReceiveModel(
    var couponId: Long? = null,                     // 优惠券ID
    var couponCode: String? = null,                 // 优惠券编码
    var couponName: String? = null,                 // 优惠券名称
    var couponType: Int? = null,                    // 优惠券类型
    var couponAmount: Double? = null,               // 优惠券金额
    var minSpendAmount: Double? = null,             // 使用门槛金额
    var discountRate: Double? = null,               // 折扣比例
    var description: String? = null,                // 优惠券描述
    var validityType: Int? = null,                  // 有效期类型
    var validityStartTime: String? = null,          // 有效期开始时间
    var validityEndTime: String? = null,            // 有效期结束时间
    var validityDays: Int? = null,                  // 有效天数
    var isExpired: Boolean? = null,                 // 是否过期：false-未过期；true-已过期
    var isLimitedReceiveTime: Int? = null,          // 是否限制领取时间
    var receiveStartTime: String? = null,           // 领取开始时间
    var receiveEndTime: String? = null,             // 领取结束时间
    @SerialName(value = "isLimitPerUser")
    var isLimitPerUserFlag: Int? = null,            // 是否限制每人领取数量
    var limitPerUser: Int? = null,                  // 每用户限领数量
    var hasReceived: Boolean? = null,               // 是否已领取：false-未领取；true-已领取
    var receivedCount: Int? = null,                 // 已领取数量
    var canReceive: Boolean? = null,                // 是否可领取
    @SerialName(value = "isLimitedQuantity")
    var limitedQuantity: Int? = null,               // 是否限制总数量
    var totalQuantity: Int? = null,                 // 总发放数量
    var claimQuantity: Int? = null,                 // 已领取数量
    var remainQuantity: Int? = null,                // 剩余可领数量
    @SerialName(value = "isStacked")
    var stacked: Int? = null,                       // 是否支持叠加
    var applicableScopeType: Int? = null,           // 适用范围类型
    var applicableEnergyTypes: String? = null,      // 适用供能类型
    var status: Int? = null  // 状态
)
