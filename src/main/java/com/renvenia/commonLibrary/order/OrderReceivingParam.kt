/*
 * Holds the data of one order being received, as a single nullable bundle: the order and shipper,
 * the driver, the vehicle and trailer, the undertaker, bidding info, QR code timing, salesman and
 * operator. Every field defaults to null, so callers set only what they know. The var fields can
 * still be changed after construction.
 */
package com.renvenia.commonLibrary.order

import kotlinx.serialization.Serializable

/**
 * The kotlinx.serialization plugin builds the serializer, so BiddingOrderInfo and SysOperator need
 * serializers too. Fields missing from input decode as null. With Json's default settings, fields
 * still at their null default are left out when encoding.
 */
@Serializable
data class OrderReceivingParam(val id: String? = null, val orderId: Int? = null, val shipperId: Int? = null,
                               val driverId: Int? = null, val driverName: String? = null,
                               var vehicleId: Int? = null, val energyType: Int? = null,
                               var vehiclePlate: String? = null, val vehicleLength: String? = null,
                               val vehicleType: String? = null, var undertakeAmount: String? = null,
                               val uidType: Int? = null, val uid: String? = null,
                               val undertakeName: String? = null, val undertakeType: Int? = null,
                               val phone: String?=null, val undertakeIdNumber: String?=null,
                               val dispatchCarNumber: String?=null,
                               val biddingOrderInfo: BiddingOrderInfo?=null,
                               val captainCreateQrCode: Int?=null,
                               val qrCodeCreateTime: String? = null, // 二维码生成时间
                               var salesman: String? = null,
                               var orderType: Int? = null,
                               var sysOperator: SysOperator? = null,
                               var captainType: Int? = null,
                               var driverTransportTrusteeshipStatus: Int? = null,
                               var driverReceivingOrder: Boolean? = null,
                               //挂车ID和挂车车牌号
                               var trailerId: String?=null,
                               var trailerPlateNumber: String?=null,)
{}
