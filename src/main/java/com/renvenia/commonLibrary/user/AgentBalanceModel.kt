/*
 * Serializable balance record whose nullable fields have no defaults, so decoding requires every
 * key to be present.
 */
package com.renvenia.commonLibrary.user

import kotlinx.serialization.Serializable

@Serializable
data class AgentBalanceModel(
    val fundAccountWithdraw: Double?,
    val fundAmountAvailable: Double?,
    val rechargeBalance: String?
)
