/*
 * Serializable holder for a distance's display value, unit and class name, with value defaulting
 * to "--".
 */
package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

@Serializable
data class DistanceResult(
    var value: String = "--",
    var unit: String = "",
    var className: String = ""
)
