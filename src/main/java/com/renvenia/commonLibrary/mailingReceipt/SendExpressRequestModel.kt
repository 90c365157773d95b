/*
 * A serializable request model holding sender, recipient, carrier and freight details for an
 * express shipment, with every field nullable and defaulting to null; copySelf duplicates it by
 * encoding to JSON and decoding back through the shared JsonHolder.json.
 */
package com.renvenia.commonLibrary.mailingReceipt

import app.network2.JsonHolder
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * The plugin-generated serializer backs copySelf, and the null defaults let decoding fill in any
 * key absent from the JSON.
 */
@Serializable
data class SendExpressRequestModel(
    var checkCode: String? = null,
    var channelCode: String? = null,
    var estimateFreight: String? = null,
    var companyId: Long? = null,
    var companyName: String? = null,
    var driverPrice: String? = null,
    var packageCount: String? = null,
    var recipientAddress: String? = null,
    var recipientCity: String? = null,
    var recipientDistrict: String? = null,
    var recipientName: String? = null,
    var recipientPhone: String? = null,
    var recipientProvince: String? = null,
    var senderAddress: String? = null,
    var senderCity: String? = null,
    var senderDistrict: String? = null,
    var senderName: String? = null,
    var senderPhone: String? = null,
    var senderProvince: String? = null,
    var transportOrderId: Long? = null
){
    // Deep copy through a JSON round trip
    fun copySelf(): SendExpressRequestModel {
        val jsonString = JsonHolder.json.encodeToString(this)
        // The target type comes from the function's return type, and using the same Json instance
        // for both steps keeps the field names consistent.
        return JsonHolder.json.decodeFromString(jsonString)
    }
}
