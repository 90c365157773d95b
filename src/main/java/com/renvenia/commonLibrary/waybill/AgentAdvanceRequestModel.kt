/*
 * Immutable data class that kotlinx.serialization can encode or decode, holding a settlement id,
 * an integer type, a transport number and a password.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

@Serializable
data class AgentAdvanceRequestModel(
    val settlementId : String,
    val type : Int,
    val transportNumber : String,
    val password : String
)
