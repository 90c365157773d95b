/*
 * Carries the data of an agent's general receiving request for an order, including driver,
 * vehicle, commission, split and transport-cost fields, as a serializable data class. Every
 * property is a nullable var that defaults to null, so callers can build and send any subset of
 * fields.
 */
package com.renvenia.commonLibrary.order

import kotlinx.serialization.Serializable

/**
 * The kotlinx serialization plugin generates this class's serializer. With Json's default
 * settings, properties still at their null default are left out of the encoded output.
 */
@Serializable
data class AgentGeneralReceivingRequestModel(
    var commission: Double? = null, // 佣金
    var contactType: Int? = null,
    var dispatchCarNumber: String? = null, // 车牌号
    var driverId: String? = null, // 司机id
    var driverName: String? = null, // 司机姓名
    var driverPhone: String? = null, // 司机电话
    var finalCommission: Double? = null,
    var fullCommission: Double? = null,
    var id: String? = null,
    var orderId: Int? = null, // 订单id
    var receivingOrQrCoding: Int? = null,
    var remark: String? = null, // 备注
    var serviceFee: Double? = null,
    var shipperId: String? = null, // 货主id
    var splitHighDirection: Int? = null,
    var splitLowDirection: Int? = null,
    var splitWay: Int? = null,
    var splitType: Int? = null,
    var transportAdvanceCost: Double? = null,
    var transportCost: Double? = null, // 运费
    var transportOtherCost: Double? = null, // 其他费用
    var transportReceiptCost: Double? = null, // 回单付
    var transportSettleCost: Double? = null, // 结清付
    var undertakeAmount: String? = null,
    var salesman: String? = null,
)
