/*
 * String extensions for showing decimals. Rounding and truncation delegate to DecimalCalculator's
 * BigDecimal formatting, while the deprecated format works through Double.
 */
package app.numeric

import kotlin.math.pow

@Deprecated("")
fun String.format(precision: Int = 2): String {
    if (isEmpty()) return this;
    var value = this;
    val decimal = toDoubleOrNull();
    if (decimal != null) {
        val m = 10.0.pow(precision);
        // Converting to Long truncates toward zero, so "3.14159" at precision 2 gives 314 / 100 =
        // "3.14", and "2.50" gives "2.5".
        value = ((decimal * m).toLong() / m).toString().trimEnd('0').trimEnd('.');
    }
    return value;
}

fun String.roundFixed(precision: Int): String {
    return DecimalCalculator.formatToDecimalsRounded(this, precision);
}

fun String.toFixed(precision: Int): String {
    return DecimalCalculator.formatToDecimals(this, precision);
}

/** 去除字符串的尾零 */
fun String.trimTrailingZeros(): String {
    // The dot check keeps "100" from losing its zeros.
    return if (this.contains(".")) this.trimEnd('0').trimEnd('.') else this;
}
