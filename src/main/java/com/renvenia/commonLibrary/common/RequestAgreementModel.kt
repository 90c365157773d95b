/*
 * Serializable request holding an optional transport order id and order id, both null by default.
 */
package com.renvenia.commonLibrary.common

import kotlinx.serialization.Serializable

@Serializable
data class RequestAgreementModel(
    val transportOrderId:String?=null,
    val orderId:String?=null
)
