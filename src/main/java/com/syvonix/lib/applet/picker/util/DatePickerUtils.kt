/*
 * Date helpers for the picker: comparing and validating date strings against a few fixed patterns,
 * zero-padding parts, and building the year, month and day LinkageItem tree for a range.
 * buildYearList calls addMonths for each year, which calls addDays for each month, all sized by
 * daysInMonth. At every level, index and subIndex hold the zero-based child positions where the
 * range starts and ends. localizeDate relabels node names for display.
 */
package com.syvonix.lib.applet.picker.util

import android.app.Activity
import android.content.Context
import androidx.annotation.IntRange
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.picker.model.LinkageItem
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

object DatePickerUtils {

    /**
     * Most specific first, because parse accepts a leading match: a full yyyy-MM-dd value also
     * parses with yyyy-MM, so the full pattern has to be tried first.
     */
    private val dateFormats = arrayListOf("yyyy-MM-dd", "yyyy-MM", "yyyy")
    private val yearMonthFormats = arrayListOf("yyyy", "yyyy-MM", "yyyy-MM-dd")

    /**
     * The find stops at the first pattern after which both values have parsed; a failed parse is
     * swallowed and leaves any earlier result in place. If either value never parses, valueA is
     * returned; equal dates return valueB.
     */
    fun maxDate(valueA: String, valueB: String): String {
        var dateA: Date? = null
        var dateB: Date? = null
        dateFormats.find {
            val format = SimpleDateFormat(it, Locale.CHINA)
            try {
                dateA = format.parse(valueA)
            } catch (ignored: Exception) {
            }
            try {
                dateB = format.parse(valueB)
            } catch (ignored: Exception) {
            }
            dateA != null && dateB != null
        }
        return if (dateA != null && dateB != null && dateA!! <= dateB!!) valueB else valueA
    }

    /**
     * Returns valueB only when both parsed and valueB is strictly earlier; equal dates and
     * unparsable input give valueA.
     */
    fun minDate(valueA: String, valueB: String): String {
        var dateA: Date? = null
        var dateB: Date? = null
        dateFormats.find {
            val format = SimpleDateFormat(it, Locale.CHINA)
            try {
                dateA = format.parse(valueA)
            } catch (ignored: Exception) {
            }
            try {
                dateB = format.parse(valueB)
            } catch (ignored: Exception) {
            }
            dateA != null && dateB != null
        }
        return if (dateA != null && dateB != null && dateA!! > dateB!!) valueB else valueA
    }

    /**
     * Returns value only when some pattern parses it and formats it back to the identical string;
     * a one-digit month such as 5 parses with yyyy-MM but formats back as 05, so it fails and
     * defValue is returned.
     */
    fun validateOrDefault(value: String, defValue: String): String {
        yearMonthFormats.find {
            val format = SimpleDateFormat(it, Locale.CHINA)
            try {
                val date = format.parse(value)
                // Accept the value only if it round-trips through the pattern unchanged
                if (date != null && format.format(date) == value) {
                    // A non-local return out of validateOrDefault: find is inline, so this ends
                    // the whole search.
                    return value
                }
            } catch (ignored: Exception) {
            }
            // false keeps find moving on to the next pattern.
            false
        }
        return defValue
    }

    /**
     * Zero-pads month and day of a three-part hyphenated string, so x-5-7 becomes x-05-07; any
     * other part count returns the input unchanged, and the year part is never touched.
     */
    fun padDate(value: String): String {
        val s = value.split("-")
        if (s.size != 3) return value
        return "${s[0]}-${s[1].padStart(2, '0')}-${s[2].padStart(2, '0')}"
    }

    /**
     * Only length 1 is padded: "7" becomes "07", and longer strings come back unchanged.
     */
    fun padSingleDigit(value: String) = if (value.length == 1) "0$value" else value

    /**
     * Builds one node per year from startYear to endYear inclusive, each with all 12 month nodes
     * and their days, even months outside the range. startYear greater than endYear gives an empty
     * list.
     */
    fun buildYearList(
        context: Context,
        startYear: Int,
        startMonth: Int,
        startDay: Int,
        endYear: Int,
        endMonth: Int,
        endDay: Int
    ): List<LinkageItem> {

        val yearList = ArrayList<LinkageItem>()

        for (y in startYear..endYear) {
            val year = LinkageItem(name = "${y}${context.getString(R.string.fin_time_picker_year)}")
            // The startYear branch wins when startYear equals endYear, so it checks endYear
            // itself: a single year running from month 3 to month 6 gets index 2 and subIndex 5.
            when (y) {
                startYear -> {
                    year.index = startMonth - 1
                    year.subIndex = if (startYear == endYear) endMonth - 1 else 11
                }
                // The last year of a multi-year range starts at January, position 0, and ends at
                // endMonth - 1.
                endYear -> {
                    year.index = 0
                    year.subIndex = endMonth - 1
                }
                else -> {
                    year.index = 0
                    year.subIndex = 11
                }
            }
            addMonths(context, y, year, startYear, startMonth, startDay, endYear, endMonth, endDay)
            yearList.add(year)
        }

        return yearList
    }

    /**
     * The same scheme one level down: the start month begins at startDay - 1, the end month ends
     * at endDay - 1, and any other month runs from 0 to its last day, so a 30-day month gets index
     * 0 and subIndex 29.
     */
    private fun addMonths(
        context: Context,
        y: Int,
        year: LinkageItem,
        startYear: Int,
        startMonth: Int,
        startDay: Int,
        endYear: Int,
        endMonth: Int,
        endDay: Int
    ) {
        for (m in 1..12) {
            val month = LinkageItem(name = "${m}${context.getString(R.string.fin_time_picker_month)}")
            when {
                // Tested first, so a range that starts and ends in the same month lands here; days
                // 10 to 20 give index 9 and subIndex 19.
                y == startYear && m == startMonth -> {
                    month.index = startDay - 1
                    month.subIndex = if (y == endYear && m == endMonth) endDay - 1 else daysInMonth(y, m) - 1
                }
                y == endYear && m == endMonth -> {
                    month.index = 0
                    month.subIndex = endDay - 1
                }
                else -> {
                    month.index = 0
                    month.subIndex = daysInMonth(y, m) - 1
                }
            }
            addDays(context, y, m, month)
            year.subLevelList.add(month)
        }
    }

    /**
     * Adds every day of the month regardless of the range, for example 30 entries for month 4.
     */
    private fun addDays(
        context: Context,
        y: Int,
        m: Int,
        month: LinkageItem
    ) {
        for (d in 1..daysInMonth(y, m)) {
            month.subLevelList.add(
                LinkageItem(name = "${d}${context.getString(R.string.fin_time_picker_day)}")
            )
        }
    }

    private fun daysInMonth(year: Int, @IntRange(from = 1, to = 12) month: Int): Int {
        val day: Int
        when (month) {
            1, 3, 5, 7, 8, 10, 12 -> day = 31
            4, 6, 9, 11 -> day = 30
            2 -> {
                day = if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0)
                    29
                else
                    28
            }
            else -> day = 0
        }
        return day
    }

    // For non-Chinese locales, drops the Chinese year/day suffixes and maps month labels to localized names
    fun localizeDate(activity: Activity, value: String): String {
        // With no locale configured, Chinese is assumed and names come back unchanged.
        val locale = FinAppEnv.finAppConfig.locale ?: Locale.CHINESE
        // Only these two exact locales skip relabelling; any other Locale, including other Chinese
        // variants, is relabelled.
        if (locale == Locale.CHINESE || locale == Locale.CHINA) {
            return value
        }
        val text: String
        // Branches are tested in order against the whole string, so a value containing more than
        // one marker takes the first branch that matches.
        when {
            value.contains("\u5e74") -> {
                text = value.removeSuffix("\u5e74")
            }
            value.contains("\u6708") -> {
                // Only the exact forms 1 to 12 followed by the month marker are mapped; anything
                // else, such as a leading zero, is returned unchanged.
                text = when (value) {
                    "1\u6708" -> activity.getString(R.string.fin_time_picker_month_1)
                    "2\u6708" -> activity.getString(R.string.fin_time_picker_month_2)
                    "3\u6708" -> activity.getString(R.string.fin_time_picker_month_3)
                    "4\u6708" -> activity.getString(R.string.fin_time_picker_month_4)
                    "5\u6708" -> activity.getString(R.string.fin_time_picker_month_5)
                    "6\u6708" -> activity.getString(R.string.fin_time_picker_month_6)
                    "7\u6708" -> activity.getString(R.string.fin_time_picker_month_7)
                    "8\u6708" -> activity.getString(R.string.fin_time_picker_month_8)
                    "9\u6708" -> activity.getString(R.string.fin_time_picker_month_9)
                    "10\u6708" -> activity.getString(R.string.fin_time_picker_month_10)
                    "11\u6708" -> activity.getString(R.string.fin_time_picker_month_11)
                    "12\u6708" -> activity.getString(R.string.fin_time_picker_month_12)
                    else -> value
                }
            }
            value.contains("\u65e5") -> {
                text = value.removeSuffix("\u65e5")
            }
            else -> text = value
        }
        return text
    }
}
