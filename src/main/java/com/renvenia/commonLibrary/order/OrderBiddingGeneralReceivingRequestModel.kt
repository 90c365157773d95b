/*
 * A serializable data holder that groups driver, vehicle, shipper and amount fields with a nested
 * bidding order info object.
 */
package com.renvenia.commonLibrary.order

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so decoding succeeds when any key is absent and
 * callers can build an instance with only the fields they have.
 */
@Serializable
data class OrderBiddingGeneralReceivingRequestModel (
    val biddingOrderInfo: BiddingOrderInfoModel? = null,
    val captainCreateQrCode:Int? = null,
    val dispatchCarNumber:String? = null,
    val driverId:String? = null,
    val driverName:String? = null,
    val energyType:Int? = null,
    val orderId:String? = null,
    val shipperId:String? = null,
    val status: Int? = null,
    val undertakeAmount:String? = null,
    val valid:Int? = null,
    val vehicleId:String? = null,
    val vehicleLength:String? = null,
    val vehiclePlate:String? = null,
    val vehicleType:String? = null,
)
