/*
 * Serializable request pairing an order id with a new integer status value.
 */
package com.renvenia.commonLibrary.order

import kotlinx.serialization.Serializable

@Serializable
data class UpdateOrderQrcodeStatusRequestModel(

    val orderId:String,
    val status: Int,
)
