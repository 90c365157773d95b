/*
 * Serializable card balance record where every field defaults to null and only balance can be
 * reassigned.
 */
package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

@Serializable
data class OilBalanceModel(
    val cardNumber: String? = null,
    val energyTypeValue: String? = null,
    val energyType: Int? = null,
    var balance: String? = null
)
