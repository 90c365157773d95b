/*
 * Data class that kotlinx.serialization can encode or decode, pairing a transport entrust order id
 * with a dispatch car number.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

@Serializable
data class ModifyDispatchCarNumberRequestModel(
    val transportEntrustOrderId : String,
    val dispatchCarNumber : String
)
