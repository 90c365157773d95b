/*
 * Holds a driver's ID card record as a serializable data class whose copySelf makes an independent
 * copy by encoding the object to JSON and decoding it back.
 */
package com.renvenia.commonLibrary.identification

import app.network2.JsonHolder
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * The serializer generated from this annotation is what copySelf relies on, and each property's
 * null default lets decoding succeed when that field is absent.
 */
@Serializable
data class DriverIdCardModel(

    var status: Int? = null,
    // 司机姓名
    var driverName: String? = null,
    // idCard 地址
    var idCardAddress: String? = null,
    val id: String? = null,
    // 结束时间
    var validEndTime: String? = null,
    // 司机id
    var driverId: Double? = null,
    // 开始时间
    var validStartTime: String? = null,
    // idcard 号
    var idCardNumber: String? = null,

    val valid: Int? = null

){
    // Deep copy through a JSON round trip
    fun copySelf(): DriverIdCardModel {
        val str = JsonHolder.json.encodeToString(this)
        // Decoding builds a new instance, so changing the var fields of the copy leaves this
        // object unchanged.
        val new = JsonHolder.json.decodeFromString<DriverIdCardModel>(str)
        return new
    }
}
