package com.renvenia.commonLibrary.message

import kotlinx.serialization.Serializable

// 分配信息
@Serializable
data class DriverAssignOrderModel(
    val id: String? = null,
    val status: Int? = null,
    val orderId: String? = null,
    val transportOrderId: String? = null,
    // 车队队长
    val carCaptainId: String? = null,
    val carCaptainName: String? = null,
    val carCaptainPhone: String? = null,
    // 司机信息
    val driverId: String? = null,
    val driverName: String? = null,
    val driverPhone: String? = null,
    // 承运价格
    val undertakeAmount: String? = null,
    // 指派车牌号
    val dispatchCarNumber: String? = null,
    // 司机通知id
    val driverNotifyId: String? = null,
    // 司机通知title
    val driverNotifyTitle: String? = null,
    // 司机通知消息状态
    var driverNotifyStatus: Int? = null,
    // 司机通知消息，时间
    val driverNotifyTime: String? = null,

    val createTime: String? = null,
)
