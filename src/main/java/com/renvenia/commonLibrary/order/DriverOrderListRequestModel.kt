/*
 * Holds the optional, null-by-default filters and paging for a driver order list query as a
 * kotlinx.serialization class, and can make an independent copy of itself so one instance's
 * mutable fields can change without touching another.
 */
package com.renvenia.commonLibrary.order

import app.network2.JsonHolder
import kotlinx.serialization.Serializable

@Serializable
data class DriverOrderListRequestModel(
    var carrierObject: Int? = null,
    var cargoName: String? = null,
    var shipperName: String? = null,
    var createTimeStart: String? = null,
    var createTimeEnd: String? = null,
    var orderNumber: String? = null,
    var loadingProvince: String? = null,
    var loadingCity: String? = null,
    var loadingDistrict: String? = null,
    var dischargeProvince: String? = null,
    var dischargeCity: String? = null,
    var dischargeDistrict: String? = null,
    var pageNum: Int? = null,
    var pageSize: Int? = null,
    var userDefinedQrcodeId:String? = null,
) {
    companion object {
        /**
         * Gives an instance with every field null.
         */
        fun defaultConstructor(): DriverOrderListRequestModel {
            return DriverOrderListRequestModel()
        }
    }
    // Deep copy through a JSON round trip.
    fun copySelf(): DriverOrderListRequestModel {
        // Any null field comes back null whether the configured JSON writes it or omits it, since
        // omitted fields decode to their null defaults.
        val encodeToString =
            JsonHolder.json.encodeToString(DriverOrderListRequestModel.serializer(), this)
        return JsonHolder.json.decodeFromString(
            DriverOrderListRequestModel.serializer(),
            encodeToString
        )
    }

}
