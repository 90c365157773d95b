/*
 * Serializable withdrawal-quota record pairing nullable amounts with optional message strings and
 * a label.
 */
package com.renvenia.commonLibrary.user

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts input missing any key, and an empty object
 * gives all nulls.
 */
@Serializable
data class WithdrawLimited(
    val monthlyQuota: Double? = null,
    val usedQuota: Double? = null,
    val availableQuota: Double? = null,
    val unsettledQuota: Double? = null,
    val usedQuotaMsg: String? = null,
    val availableQuotaMsg: String? = null,
    val quotaMsg: String? = null,
    val label: String? = null
)
