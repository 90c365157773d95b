/*
 * Serializable balance result; the amount is text, null when missing from input.
 */
package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

@Serializable
data class WaybillEnergyDriverBalanceResult(
    val energyCardAmount: String? = null,//剩余

)
