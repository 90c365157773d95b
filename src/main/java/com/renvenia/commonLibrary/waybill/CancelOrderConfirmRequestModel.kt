/*
 * Serializable request body for confirming a transport-order cancellation; every field is optional
 * and defaults to null.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

@Serializable
data class CancelOrderConfirmRequestModel(

    val transportOrderId: String? = null,
    val cancelType: Int? = null,
    val cancelTypeValue:String? = null,
    val remark:String? = null
)
