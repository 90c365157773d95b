/*
 * Serializable request body carrying one optional enterprise ID.
 */
package com.renvenia.commonLibrary.incomeExpend

import kotlinx.serialization.Serializable

/**
 * The null default allows construction with no arguments.
 */
@Serializable
data class SettlementAgainRequestModel(
    val enterpriseId: String? = null   //企业ID
)
