/*
 * Holds mutable location filters, entrustNumber, carrierObject and paging values, serialized with
 * kotlinx.serialization, and copies itself by encoding and decoding through JsonHolder.json.
 */
package com.renvenia.commonLibrary.order

import app.network2.JsonHolder
import kotlinx.serialization.Serializable

/**
 * The generated serializer() is what copySelf uses.
 */
@Serializable
data class OrderBiddingListRequestModel(
    var carrierObject :Int = 1,
    var loadingProvince : String = "",
    var loadingCity : String = "",
    var loadingDistrict : String = "",
    var dischargeProvince : String = "",
    var dischargeCity : String = "",
    var dischargeDistrict : String = "",
    var entrustNumber : String = "",
    var pageNum : Int = 0,
    var pageSize : Int = 0,
)
{
    // Deep copy made by a JSON round trip
    fun copySelf() : OrderBiddingListRequestModel
    {
        // All fields are var, so a copy lets a caller change values such as pageNum without
        // altering this instance.
        val current = JsonHolder.json.encodeToString(serializer(), this)
        // Decoding builds a new object equal to this one.
        return JsonHolder.json.decodeFromString(serializer(), current)
    }
}
