/*
 * Helpers for an hour and minute picker. They compare and validate "HH:mm" strings, pad and strip
 * labels, and build an hour-to-minute LinkageItem tree that a two-level linkage can walk through
 * subLevelList. buildTimeOptions takes its labels from string resources. stripTimeUnits reads the
 * locale from the app config.
 */
package com.syvonix.lib.applet.picker.util

import android.content.Context

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.picker.model.LinkageItem

import java.util.Locale

object TimeUtils {

    // Returns the later of two "HH:mm" times; on a tie the second one is returned.
    fun laterTime(valueA: String, valueB: String): String {

        // Each colon-separated part is parsed on its own, and a non-numeric part counts as 0.
        val timeL1 = valueA.split(":").map { it.toIntOrNull() ?: 0 }
        val timeL2 = valueB.split(":").map { it.toIntOrNull() ?: 0 }

        // The hour decides first, and equal hours fall through to minutes: for example, 09:45
        // against 09:30 returns valueA.
        return if (timeL1[0] > timeL2[0] || (timeL1[0] >= timeL2[0] && timeL1[1] > timeL2[1])) {
            valueA
        } else {
            valueB
        }

    }

    // Returns the earlier of two "HH:mm" times; on a tie the second one is returned.
    fun earlierTime(valueA: String, valueB: String): String {

        val timeL1 = valueA.split(":").map { it.toIntOrNull() ?: 0 }
        val timeL2 = valueB.split(":").map { it.toIntOrNull() ?: 0 }

        // This mirrors laterTime: 08:59 against 09:00 returns valueA because its hour is smaller.
        return if (timeL1[0] < timeL2[0] || (timeL1[0] <= timeL2[0] && timeL1[1] < timeL2[1])) {
            valueA
        } else {
            valueB
        }

    }

    fun padTwoDigits(value: String): String {
        // Only a single-character value gets a leading zero: "7" becomes "07", while "12" is
        // returned as is.
        return if (value.length == 1) "0$value" else value
    }

    // Drops the Chinese hour/minute suffixes unless the configured locale is Chinese.
    fun stripTimeUnits(value: String): String {
        // A null locale falls back to Chinese, so the suffixes are kept. Only Locale.CHINESE or
        // Locale.CHINA match, and any other locale, including other Chinese variants, has them
        // stripped.
        val language = FinAppEnv.finAppConfig.locale ?: Locale.CHINESE
        return if (language == Locale.CHINESE || language == Locale.CHINA) {
            value
        } else {
            // Each call removes only a trailing suffix, so this suits single labels such as "9时"
            // or "30分".
            value.removeSuffix("时").removeSuffix("分")
        }
    }

    fun buildTimeOptions(
            context: Context,
            startHour: Int,
            startMinute: Int,
            endHour: Int,
            endMinute: Int
    ): List<LinkageItem> {

        val options = mutableListOf<LinkageItem>()

        // An inverted hour range yields an empty list, but equal hours are allowed.
        if (startHour > endHour) {
            return options
        }

        for (hour in startHour..endHour) {
            val hourOption = LinkageItem(hour.toString() + context.getString(R.string.fin_time_picker_hour))
            if (hour == startHour) {
                // The first hour starts at startMinute and stops at endMinute only if it is also
                // the last hour. For example, 9:40 to 10:15 gives hour 9 with minutes 40–59 and
                // hour 10 with minutes 0–15. With a single hour and startMinute above endMinute,
                // the hour gets no minutes.
                for (minute in startMinute..(if (hour == endHour) endMinute else 59)) {
                    hourOption.subLevelList.add(LinkageItem(minute.toString() + context.getString(R.string.fin_time_picker_minute)))
                }
            } else if (hour == endHour) {
                for (minute in 0..endMinute) {
                    hourOption.subLevelList.add(LinkageItem(minute.toString() + context.getString(R.string.fin_time_picker_minute)))
                }
            } else { // startHour < hour < endHour
                for (minute in 0..59) {
                    hourOption.subLevelList.add(LinkageItem(minute.toString() + context.getString(R.string.fin_time_picker_minute)))
                }
            }
            options.add(hourOption)
        }
        return options
    }

    fun validateTime(value: String, defValue: String): String {
        // The pattern accepts a one- or two-digit hour from 0 to 23 and a minute from 0 to 59. For
        // example, "7:5" passes unpadded, while "24:00" returns defValue.
        val timePattern = Regex("^(([0-1]?[0-9])|([2][0-3])):([0-5]?[0-9])$")
        return if (timePattern.matches(value)) value else defValue
    }
}
