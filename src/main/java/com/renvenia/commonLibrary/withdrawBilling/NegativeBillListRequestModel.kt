/*
 * Serializable request with one required transportNumber; decoding input that lacks it throws.
 */
package com.renvenia.commonLibrary.withdrawBilling

import kotlinx.serialization.Serializable

@Serializable
data class NegativeBillListRequestModel(
    val transportNumber: String,
)
