/*
 * Serializable cost detail in which days is an Int but unitPrice and amount stay strings; every
 * field defaults to null.
 */
package com.renvenia.commonLibrary.withdrawBilling

import kotlinx.serialization.Serializable

@Serializable
data class TrackCostDetailModel(
    val invocationTime: String? = null,
    val days: Int? = null,
    val unitPrice: String? = null,
    val amount: String? = null,
)
