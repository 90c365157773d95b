/*
 * Serializable holder of three nullable strings, mandatoryFlag, shipperName and energyIssueRatio,
 * each defaulting to null.
 */
package com.renvenia.commonLibrary.order

import kotlinx.serialization.Serializable

@Serializable
data class OrderQuotaReminderInfoModel(
    val mandatoryFlag:String? = null,
    val shipperName:String? = null,
    val energyIssueRatio:String? = null
)
