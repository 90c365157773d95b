/*
 * Restricts an EditText to a decimal amount with at most pointerLength decimal places and a value
 * no greater than maxValue. Android passes the new text as source, to replace dest between dstart
 * and dend. Returning an empty string rejects an insertion, returning dest's own slice keeps the
 * old text, and returning source's slice accepts the edit.
 */
package com.brimerio.ghy.bq.utils

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils

import java.math.BigDecimal
import java.util.regex.Pattern

class AmountInputFilter(private val pointerLength: Int = 4, private val maxValue: Double = Double.MAX_VALUE) : InputFilter {
    private var mPattern: Pattern
    private val zeroStr = "0"
    private val pointer = "."

    init {
        // Matches any run of digits and dots, including the empty string.
        val regStr = "([0-9]|\\.)*"
        mPattern = Pattern.compile(regStr)
    }

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence {
        val sourceText = source.toString()
        val destText = dest.toString()

        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            // An empty source is a deletion, and returning the empty replacement lets it proceed.
            return ""
        }

        //验证非数字或者小数点的情况
        val matcher = mPattern.matcher(source)
        if (destText.contains(pointer)) {
            if (!matcher.matches()) {
                return ""
            } else {
                if (pointer.contentEquals(source)) { //已经输入小数点的情况下，只能输入数字
                    return ""
                }
                //验证小数位精度是否正确
                val index = destText.indexOf(pointer)
                // Counts the characters between the point and the edit position; with
                // pointerLength 4, typing at the end of "1.234" gives 4 and is accepted, but
                // typing at the end of "1.2345" gives 5 and is rejected.
                val length = dend - index
                if (length > pointerLength) {
                    return dest.subSequence(dstart, dend)
                }
            }
        } else {
            if (!matcher.matches()) {
                return ""
            } else {
                if (pointer.contentEquals(source) && TextUtils.isEmpty(destText)) { //首位不能输入小数点
                    return ""
                }
                // Rejects insertions more than pointerLength characters from the end; e.g.
                // inserting "." at position 1 of "123456" would leave five decimals, and 6-4 > 1
                // rejects it.
                if (destText.length - pointerLength > dstart) {
                    return ""
                }
                // After a lone "0" only "." is accepted, so "05" cannot be formed.
                if (zeroStr.contentEquals(destText) && !TextUtils.equals(source, pointer)) { //0后面只能接小数点
                    return ""
                }
            }
        }
        //验证最大值的情况
        val sumText = destText.substring(0, dstart) + sourceText + destText.substring(dend)
        // The whole resulting text is rebuilt and must parse as a number, or the edit is rejected.
        val sumTextD = sumText.toDoubleOrNull() ?: return ""
        // BigDecimal compares the exact double values, and an over-limit edit keeps the replaced
        // text unchanged.
        if (BigDecimal(sumTextD).compareTo(BigDecimal(maxValue)) > 0) {
            return dest.subSequence(dstart, dend)
        }
        return source.subSequence(start, end)
    }

}
