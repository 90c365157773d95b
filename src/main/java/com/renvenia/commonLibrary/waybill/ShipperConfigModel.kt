/*
 * Holds a shipper's configuration as one serializable record, with an Int id, a Long shipperId, a
 * Boolean credit flag and seven Int settings, all of them nullable.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization can decode input that leaves out any
 * field, and it can build an instance with no arguments.
 */
@Serializable
data class ShipperConfigModel(
    val id: Int? = null,
    val shipperId: Long? = null,
    val useCredit: Boolean? = null,
    val groundRunningCustomer: Int?= null,
    val orderBiddingView: Int? = null,
    val segmentationPay: Int? = null,
    val eporthubOrderView: Int? = null,
    val enableCoordinateTrajectoryApp: Int? = null,
    val enableCoordinateTrajectoryMini: Int? = null,
    val riskControlLevel: Int? = null,
)
