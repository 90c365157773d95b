/*
 * Holds the filter and paging values for an agent order list query as a serializable data class
 * whose sixteen fields are all nullable and default to null.
 */
package com.renvenia.commonLibrary.order

import app.network2.JsonHolder
import kotlinx.serialization.Serializable

@Serializable
data class AgentOrderListRequestModel(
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
    var userDefinedQrcodeId: String? = null,
    var carrierObject: Int? = null,
    var scan: Int? = null,
) {
    companion object {
        /**
         * Same result as calling the constructor with no arguments, so every field is null.
         */
        fun defaultConstructor(): AgentOrderListRequestModel = AgentOrderListRequestModel()
    }

    /** Deep copy made by a JSON round trip. */
    fun copySelf(): AgentOrderListRequestModel {
        // Both steps use the generated serializer with the shared JsonHolder.json instance, so the
        // copy is a new object.
        val jsonElement = JsonHolder.json.encodeToString(AgentOrderListRequestModel.serializer(), this)
        return JsonHolder.json.decodeFromString(AgentOrderListRequestModel.serializer(), jsonElement)
    }
}
