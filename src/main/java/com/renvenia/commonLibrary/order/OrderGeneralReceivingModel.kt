/*
 * Carries an order's receiving result; every field is nullable and optional.
 */
package com.renvenia.commonLibrary.order

import kotlinx.serialization.Serializable

/**
 * Null defaults let kotlinx.serialization decode input that omits any key.
 */
@Serializable
data class OrderGeneralReceivingModel(
    val transportOrderId:Int?=null,
    val transportNumber:String?=null,
    val mongoDataId:String?=null,
    val checkMessage:String?=null,
    val resultCode:String?=null
)
