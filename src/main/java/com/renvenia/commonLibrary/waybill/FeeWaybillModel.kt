/*
 * Serializable holder for an optional receipt version string, null when the input leaves it out.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

@Serializable
data class FeeWaybillModel(
    val receiptVersion: String? = null,
)
