/*
 * Holds a waybill's energy cost split into card and cash parts, with the route's end points and a
 * station type, as a kotlinx-serializable value. Every field defaults to null, so absent keys
 * decode to null.
 */
package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

/**
 * 运单能源费用结果。
 */
@Serializable
data class WaybillEnergyAmountResult(
    /** 合计费用。 */
    val totalAmount: String? = null,
    /** 充值费用。 */
    val energyCardAmount: String? = null,
    /** 充值费用来源。 */
    val energyCardAmountSource: String? = null,
    /** 现金费用。 */
    val cashAmount: String? = null,
    /** 起点名称。 */
    val origin: String? = null,
    /** 起点经度。 */
    val originLongitude: String? = null,
    /** 起点纬度。 */
    val originLatitude: String? = null,
    /** 终点名称。 */
    val destination: String? = null,
    /** 终点经度。 */
    val destinationLongitude: String? = null,
    /** 终点纬度。 */
    val destinationLatitude: String? = null,
    /** 站点类型。 */
    val stationType: Int? = null,
) {
    /**
     * Declared empty so the serialization plugin can attach serializer() here and extension
     * functions can target the companion.
     */
    companion object
}
