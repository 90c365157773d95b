/*
 * Serializable model of numeric limits for an amount field that trims typed text to digits with at
 * most decimalPlaces fractional digits.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

@Serializable
data class RiskModel(
    var decimalPlaces: Int? = null,
    var maxValue: Double? = null,
    var minValue: Int? = null,
    var amountMaxLength: Int? = null,
    var amountUnitVal: String? = null,
    var valid: Int? = null
) {
    fun formattingString(value: String): String {
        var newValue = value
        if (decimalPlaces == 0) {
            if (newValue.contains('.')) {
                newValue = newValue.split('.')[0]
            }
        }
        // With decimalPlaces 2, "12.345" yields "12.34"; with null the quantifier becomes {0,},
        // allowing any fraction length.
        val pattern = when (decimalPlaces) {
            0 ->
                newValue.run {
                    val rgx = "\\d+".toRegex()
                    rgx.find(this)
                }
            else ->
                newValue.run {
                    val rgx = "^\\d*(\\.?\\d{0,${decimalPlaces ?: ""}})".toRegex()
                    rgx.find(this)
                }
        }
        // No match gives "", e.g. "abc" with decimalPlaces 0.
        return pattern?.let {
            it.value
        } ?: ""
    }
}
