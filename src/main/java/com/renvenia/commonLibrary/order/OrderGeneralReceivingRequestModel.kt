/*
 * Holds the fields of an order-receiving request as a serializable data class, where every
 * property is nullable and defaults to null so callers fill in only what they need. Most
 * properties are mutable vars; receivingOpen, shipperQrCodeId, sendAnotherOrder, uidType and uid
 * are read-only vals. copySelf gives an independent instance by a JSON round trip.
 */
package com.renvenia.commonLibrary.order

import app.network2.JsonHolder
import kotlinx.serialization.Serializable

/**
 * @param receivingOpen{1 = 抢单打开}
 * @param sendAnotherOrder 1 = 单纯的下单,不接单
 *
 */
@Serializable
data class OrderGeneralReceivingRequestModel(
    var captainCreateQrCode:Int?=null,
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
    var vehicleType: String?=null,
    var salesman: String? = null,

    val receivingOpen: Int? = null,

    //关联的设备二维码 ID
    val shipperQrCodeId: String? = null,
    val sendAnotherOrder: Int? = null,

    val uidType: Int? = null,
    val uid: String? = null,

    var driverTransportTrusteeshipStatus: Int? = null,

    //显示文字 “申请接单” “申请下单”  还是 “申请上车”
    var driverReceivingOrder:Boolean?=null,

    var trailerId: String? = null,
    var trailerPlateNumber: String? = null
) {

    /**
     * Produces a separate instance with the same values, so changing the copy's var fields leaves
     * this object untouched.
     */
    fun copySelf(): OrderGeneralReceivingRequestModel {
        // Encodes this object to a JSON string with the shared JsonHolder.json instance, then
        // decodes that string into a new object. Null fields come back as null.
        return JsonHolder.json.decodeFromString(serializer(),JsonHolder.json.encodeToString(serializer(),this))
    }
}
