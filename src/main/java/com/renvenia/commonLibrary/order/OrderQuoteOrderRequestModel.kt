package com.renvenia.commonLibrary.order

import kotlinx.serialization.Serializable

/**
 *  Description:接单请求Model
 */
@Serializable
data class OrderQuoteOrderRequestModel(
    var captainCreateQrCode: Int? = null,
    var dispatchCarNumber: String? = null,
    var driverId: String? = null,
    var driverName: String? = null,
    var energyType: Int? = null,
    var generationMethod: Int? = null,
    var orderId: String? = null,
    var shipperId: String? = null,
    var status: Int? = null,
    var undertakeAmount: String? = null,
    var valid: Int? = null,
    var vehicleId: String? = null,
    var vehicleLength: String? = null,
    var vehiclePlate: String? = null,
    var vehicleType: String? = null,
    var salesman: String? = null,
    val receivingOpen: Int? = null,
    val shipperQrCodeId: String? = null,//货主信息 id
    val sendAnotherOrder: Int? = null,//是否分配订单
    val uidType: Int? = null,//用户类型 1
    val uid: String? = null,//用户 id
    var driverTransportTrusteeshipStatus: Int? = null,
    var driverReceivingOrder: Boolean? = null,
    var trailerId: String? = null, // 挂车id
    var trailerPlateNumber: String? = null, // 挂车车牌号
    var orderNumber: String? = null, // 单号
    var cargoCalculateCostWay: Int? = null, // 计费方式
    var price: String? = null, // 价格
    var amountUnit: Int? = null,
    var amountUnitVal: String? = null,
    var cargoAmount: String? = null, // 货物总量
    var auditChannel: Int? = 1, //已入群标识: 0-未入群 1-已入群
)
