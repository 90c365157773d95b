/*
 * Serializable holder of an assign status and transport order id, both optional with null
 * defaults.
 */
package com.renvenia.commonLibrary.order

import kotlinx.serialization.Serializable

@Serializable
data class AssignCaptainOrderModel(
    val assignStatus:Int? = null,
    val transportOrderId:String? = null
)
