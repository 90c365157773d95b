/*
 * Holds nullable, mutable filter and paging fields for a waybill list search. copySelf builds an
 * independent instance with a JSON round trip through the shared JsonHolder.json, so edits to the
 * copy leave the original alone. toMap exposes every field under its property name, for callers
 * that need plain key/value pairs.
 */
package com.renvenia.commonLibrary.waybill

import app.network2.JsonHolder
import kotlinx.serialization.Serializable

/**
 * The generated serializer() is what copySelf uses. Any new constructor property is serialized
 * automatically, but it must also be added to toMap by hand.
 */
@Serializable
data class WaybillListSearchModel (
    var loadingProvince: String? = null,
    var loadingCity: String? = null,
    var loadingDistrict: String? = null,
    var dischargeProvince: String? = null,
    var dischargeCity: String? = null,
    var dischargeDistrict: String? = null,
    var takeGoodsStartTime: String? = null,
    var takeGoodsEndTime: String? = null,
    var vehiclePlate: String? = null,
    var userInterestRepaymentStatus: String? = null,
    var statusList: String? = null,
    var cancelFlag: Boolean? = null,
    var invalidType: Int? = null,
    var transportNumber: String? = null,
    var userType: Int? = null,
    var pageNum: Int? = null,
    var pageSize: Int? = null,
    var orderDriverId: String? = null,
    var driverName: String? = null,
    var driverPhone: String? = null,
    var waybillPagingIs: Int? = null,


) {
    // Deep copy through a JSON round trip
    fun copySelf(): WaybillListSearchModel {
        // Every default is null, so a field left out of the encoded JSON still decodes to null.
        return JsonHolder.json.decodeFromString(serializer(), JsonHolder.json.encodeToString(serializer(), this))
    }

    fun toMap(): Map<String, Any?> {
        // Null values stay as entries, so the map always has all 21 keys, in declaration order.
        return mapOf(
            "loadingProvince" to loadingProvince,
            "loadingCity" to loadingCity,
            "loadingDistrict" to loadingDistrict,
            "dischargeProvince" to dischargeProvince,
            "dischargeCity" to dischargeCity,
            "dischargeDistrict" to dischargeDistrict,
            "takeGoodsStartTime" to takeGoodsStartTime,
            "takeGoodsEndTime" to takeGoodsEndTime,
            "vehiclePlate" to vehiclePlate,
            "userInterestRepaymentStatus" to userInterestRepaymentStatus,
            "statusList" to statusList,
            "cancelFlag" to cancelFlag,
            "invalidType" to invalidType,
            "transportNumber" to transportNumber,
            "userType" to userType,
            "pageNum" to pageNum,
            "pageSize" to pageSize,
            "orderDriverId" to orderDriverId,
            "driverName" to driverName,
            "driverPhone" to driverPhone,
            "waybillPagingIs" to waybillPagingIs
        )
    }

    companion object {
    }
}
