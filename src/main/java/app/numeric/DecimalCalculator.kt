/*
 * Arithmetic on decimal numbers passed and returned as strings: each operation parses its operands
 * with BigDecimal, applies one exact operation and returns the result's toString, so no value
 * passes through Double except in the division's zero check.
 */
package app.numeric

import java.math.BigDecimal
import java.math.RoundingMode

class DecimalCalculator {
    companion object {
        /** 高精度加法运算 */
        fun calculateAdd(arg1: String, arg2: String): String {
            val ans = BigDecimal(arg1).add(BigDecimal(arg2));
            return ans.toString();
        }

        /** 高精度减法运算 */
        fun calculateCut(arg1: String, arg2: String): String {
            val ans = BigDecimal(arg1).subtract(BigDecimal(arg2));
            return ans.toString();
        }

        /** 高精度除法运算[保留两位小数]，除数为0时返回被除数 */
        fun calculateExcept(arg1: String, arg2: String): String {
            // The zero check parses the divisor as a Double, so "0", "0.00" and "-0" all return
            // the dividend unchanged instead of throwing ArithmeticException.
            if (arg2.toDouble() == 0.0) return arg1;
            // Scale 2 with HALF_DOWN: 1 / 8 = 0.125 gives 0.12, while 2 / 3 = 0.666… gives 0.67.
            val ans = BigDecimal(arg1).divide(BigDecimal(arg2), 2, RoundingMode.HALF_DOWN);
            return ans.toString();
        }

        /** 高精度乘法运算 */
        fun calculateRide(arg1: String, arg2: String): String {
            val ans = BigDecimal(arg1).multiply(BigDecimal(arg2));
            return ans.toString();
        }

        /** 高精度格式化[截断多余小数] */
        fun formatToDecimals(value: String, decimals: Int): String {
            // DOWN truncates toward zero: "-1.239" at 2 decimals gives "-1.23", and a larger scale
            // pads with zeros, so "1.5" at 3 gives "1.500".
            return BigDecimal(value).setScale(decimals, RoundingMode.DOWN).toString();
        }

        /** 高精度格式化[四舍五入] */
        fun formatToDecimalsRounded(value: String, decimals: Int): String {
            // HALF_UP rounds a tie away from zero: "2.345" at 2 decimals gives "2.35".
            return BigDecimal(value).setScale(decimals, RoundingMode.HALF_UP).toString();
        }
    }
}
