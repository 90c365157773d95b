/*
 * Holds a serializable cargo guarantee cost result: every field is a nullable String defaulting to
 * null, so kotlinx decoding accepts input missing any key.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

@Serializable
data class CargoGuaranteeCostModel(
    val coverageAmountUpper: String? = null,
    val insuranceCost: String? = null,
    val deductibleAmountNormalTips: String? = null,
    val deductibleAmountNormalCargoDamageRate: String? = null,
    val deductibleAmountFireTips: String? = null,
    val deductibleAmountFireCargoDamageRate: String? = null,
)
