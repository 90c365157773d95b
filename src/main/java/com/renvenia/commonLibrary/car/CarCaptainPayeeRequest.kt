/*
 * Serializable request with one required transport order id; decoding fails without it.
 */
package com.renvenia.commonLibrary.car

import kotlinx.serialization.Serializable

@Serializable
data class CarCaptainPayeeRequest(val transportOrderId: String)
