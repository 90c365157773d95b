/*
 * Serializable settings whose nullable fields default to zero when missing from decoded input.
 */
package com.renvenia.commonLibrary.track

import kotlinx.serialization.Serializable

@Serializable
data class MarkIntervalModel(
    val appPointsFlag: Int? = 0,
    val miniPointsFlag: Int? = 0,
    val markPointsIntervalTime: Double? = 0.0
)
