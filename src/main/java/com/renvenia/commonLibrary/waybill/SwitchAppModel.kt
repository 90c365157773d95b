/*
 * Groups optional transport, shipper and app-switch values into one serializable record.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

/**
 * Null defaults let kotlinx.serialization decode input that omits any of these fields.
 */
@Serializable
data class SwitchAppModel(
    val transportNumber:String? = null,
    val shipperId:Long? = null,
    val switchFlag:Int? = null,
    val orderStatus:String? = null,
    val originalID:String? = null,
    val appID:String? = null,
    val switchUrl:String? = null
)
