/*
 * Turns JSON option strings from an applet page into native picker dialogs (region, date, time,
 * single-column and multi-column) and reports the user's choice back through
 * `PageCore.invokeCallback` as ok, cancel or fail JSON. Region data is loaded once, from the
 * configured `pickerRegionPath` file when that yields a list and otherwise from the bundled asset.
 * It is cached in this object and handed out only as deep copies, so per-call changes such as the
 * extra leading entry never reach the cache. The date and time pickers clamp the requested current
 * value into the allowed range before building their options. The open multi-column dialog is held
 * weakly, so a later `updateMultiPickerView` call can replace one of its columns; the reference is
 * cleared on confirm or cancel.
 */
package com.syvonix.lib.applet.picker.util

import android.app.Activity
import android.content.Context
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.apiCancelString
import com.syvonix.lib.applet.api.apiFailString
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.api.apiOkString
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.picker.dialog.DateTimePickerDialog
import com.syvonix.lib.applet.picker.dialog.LinkageDatePickerDialog
import com.syvonix.lib.applet.picker.dialog.MultiPickerDialog
import com.syvonix.lib.applet.picker.dialog.NormalPickerDialog
import com.syvonix.lib.applet.picker.dialog.RegionPickerDialog
import com.syvonix.lib.applet.picker.model.LinkageItem
import com.syvonix.lib.applet.picker.model.RegionModel
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object PickerHelper {

    /**
     * Region cache, filled on the first `getRegionNames` call and never reloaded afterwards, so a
     * later change to `pickerRegionPath` has no effect once it is set.
     */
    private lateinit var regionModelList: MutableList<RegionModel>

    // Returns deep copies so callers may modify the list without touching the cache
    private fun getRegionNames(context: Context): MutableList<RegionModel> {
        if (!::regionModelList.isInitialized) {
            // `loadRegionFromFile` returns null when no path is configured or reading or parsing
            // fails, and the asset file is then used instead. Exceptions from the asset load are
            // not caught here and reach the caller.
            regionModelList = loadRegionFromFile() ?: loadRegionFromAssets(context)
        }
        return regionModelList.map { it.deepCopy() }.toMutableList()
    }

    /**
     * Returns the region data and a format tag. When the options contain `"type": "json"`, the
     * data is the Gson-serialized region list and the tag is "json". Any other type, a missing
     * type, or empty or unparseable options give flat text with the tag "". `optString` returns ""
     * for a missing key, so the `run` branch is reached only when `optionJson` is null; both text
     * branches build the same output.
     */
    fun getPickerData(context: Context, data: String?): Pair<String, String> {
        var optionJson: JSONObject? = null
        // Parse errors are swallowed on purpose, leaving `optionJson` null so the caller still
        // gets the text form.
        try {
            if (!data.isNullOrEmpty()) {
                optionJson = JSONObject(data)
            }
        } catch (e: Exception) {
        }
        return optionJson?.optString("type")?.let {
            if (it == "json") {
                Pair(gSon.toJson(getRegionNames(context)), "json")
            } else {
                val list: MutableList<RegionModel> = getRegionNames(context)
                with(StringBuilder()) {
                    // Lines are written depth-first as "areaCode name postalCode": each region,
                    // then each of its cities, each city followed by its areas. For example, one
                    // region with one city that has two areas gives four lines.
                    list.forEach {
                        append("${it.areaCode} ${it.name} ${it.postalCode}\n")
                        it.city.forEach {
                            append("${it.areaCode} ${it.name} ${it.postalCode}\n")
                            it.area.forEach {
                                append("${it.areaCode} ${it.name} ${it.postalCode}\n")
                            }
                        }
                    }
                    // Drops the trailing newline so the text ends on the last entry.
                    if (last() == '\n') {
                        deleteCharAt(length - 1)
                    }
                    Pair(toString(), "")
                }
            }
        } ?: run {
            val list: MutableList<RegionModel> = getRegionNames(context)
            with(StringBuilder()) {
                list.forEach {
                    append("${it.areaCode} ${it.name} ${it.postalCode}\n")
                    it.city.forEach {
                        append("${it.areaCode} ${it.name} ${it.postalCode}\n")
                        it.area.forEach {
                            append("${it.areaCode} ${it.name} ${it.postalCode}\n")
                        }
                    }
                }
                if (last() == '\n') {
                    deleteCharAt(length - 1)
                }
                Pair(toString(), "")
            }
        }
    }

    /**
     * Reads `picker/region.json` from the app assets as UTF-8 and parses it into the region list
     * with Gson.
     */
    private fun loadRegionFromAssets(context: Context): MutableList<RegionModel> {
        return gSon.fromJson(
            context.assets.open("picker/region.json").use { it.readBytes() }.toString(Charsets.UTF_8),
            object : TypeToken<MutableList<RegionModel>>() {}.type
        )
    }

    /**
     * Any read or parse exception is logged as a warning and turned into null, so the caller falls
     * back to the assets.
     */
    private fun loadRegionFromFile(): MutableList<RegionModel>? {
        return try {
            if (FinAppEnv.finAppConfig.pickerRegionPath.isNullOrEmpty()) {
                null
            } else {
                gSon.fromJson(
                    File(FinAppEnv.finAppConfig.pickerRegionPath).readText(),
                    object : TypeToken<MutableList<RegionModel>>() {}.type
                )
            }
        } catch (e: Exception) {
            FLog.w("PickerHelper", null, e)
            null
        }
    }

    /**
     * Set by `showMultiPickerView`, cleared by that dialog's cancel and confirm callbacks, and
     * read by `updateMultiPickerView`. It is weak, so this object does not keep a closed dialog
     * alive.
     */
    private var multiPickerDialogRef: WeakReference<MultiPickerDialog>? = null

    /**
     * Shows the region picker. If "array" or "current" is missing, it returns without any
     * callback. This method has no try block, so invalid options JSON throws to the caller. The ok
     * result puts the three chosen values in "current", and both results are tagged
     * "showMultiPickerView".
     */
    fun showRegionPickerView(
        context: Context,
        options: String?,
        webViewId: String?,
        pageCore: PageCore
    ) {
        val jsonOption = JSONObject(options ?: "{}")
        val linkageArray: JSONArray = jsonOption.optJSONArray("array")
            ?: return
        val level = jsonOption.optString("level") ?: "region"
        val currentArray: JSONArray = jsonOption.optJSONArray("current")
            ?: return
        val regionModel = getRegionNames(context)
        // A first column longer than the region list carries an extra leading entry
        val startRegionName =
            if ((linkageArray.optJSONArray(0)?.length()
                    ?: 0) <= regionModel.size) ""
            else linkageArray.optJSONArray(0)?.optString(0) ?: ""
        // The extra name is added at every level. A synthetic region holds one city, which holds
        // one area, and all three use that name. The same city and area instances are also put
        // first in every real region's city list and every real city's area list, so index 0 of
        // each column is the extra entry. This changes only the deep copy returned by
        // `getRegionNames`, not the cache.
        if (startRegionName.isNotEmpty()) {
            val city = RegionModel.CityModel(startRegionName, "", "", mutableListOf())
            val area = RegionModel.CityModel.AreaModel(startRegionName, "", "")
            city.area.add(area)
            val region = RegionModel(startRegionName, "", "", mutableListOf())
            region.city.add(city)

            for (item in regionModel) {
                for (child in item.city) {
                    child.area.add(0, area)
                }
                item.city.add(0, city)
            }
            regionModel.add(0, region)
        }

        // Starting indices for the three columns; a missing or non-numeric entry gives 0.
        val current: Triple<Int, Int, Int> = Triple(
            currentArray.optInt(0),
            currentArray.optInt(1),
            currentArray.optInt(2)
        )
        RegionPickerDialog(
            context,
            level,
            regionModel,
            current,
            jsonOption.optString("headerText"),
            onCancel = {
                pageCore.invokeCallback(
                    webViewId, apiCancelString(
                        "showMultiPickerView"
                    )
                )
            },
            onConfirm = {
                value, value2,
                value3 ->
                val jsonObject =
                    apiOk("showMultiPickerView")
                jsonObject.put(
                    "current",
                    JSONArray().put(value).put(value2)
                        .put(value3)
                )
                pageCore.invokeCallback(webViewId, jsonObject.toString())
            }).show()
    }

    /**
     * Shows the year/month/day picker. The range defaults to 1900-01-01 through 2100-12-31. The
     * current value defaults to today's date, formatted as yyyy-MM-dd. Any exception, including a
     * non-numeric date part in `toInt`, ends in a fail callback.
     */
    fun showDatePickerView(
        activity: Activity,
        options: String?,
        webViewId: String?,
        pageCore: PageCore
    ) {
        try {
            val jsonOption = JSONObject(options ?: "{}")
            val range: JSONObject? = jsonOption.optJSONObject("range")
            val startDate: String = range?.optString("start") ?: ""
            val endDate: String = range?.optString("end") ?: ""
            val current: String = jsonOption.optString("current") ?: ""
            val fields: String = jsonOption.optString("fields") ?: ""
            val headerText = jsonOption.optString("headerText")
            val yearOptions: MutableList<LinkageItem> = mutableListOf()
            val minDateStr = DatePickerUtils.validateOrDefault(
                DatePickerUtils.padDate(startDate),
                "1900-01-01"
            )
            val minDateArray = minDateStr.split("-")
            val maxDateStr = DatePickerUtils.validateOrDefault(
                DatePickerUtils.padDate(endDate),
                "2100-12-31"
            )
            val maxDateArray = maxDateStr.split("-")
            val paddedStartDate = DatePickerUtils.padDate(current)
            val defaultDate = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
            val validatedCurrentDate = DatePickerUtils.validateOrDefault(paddedStartDate, defaultDate)
            // The current date is passed through `maxDate` with the minimum and then
            // `minDate` with the maximum. For example, "2200-05-01" with no range becomes
            // "2100-12-31".
            val laterDate = DatePickerUtils.maxDate(validatedCurrentDate, minDateStr)
            val clampedDate = DatePickerUtils.minDate(laterDate, maxDateStr)
            val startDateArray = clampedDate.split("-")
            // These fallbacks apply only when the split gives fewer than three parts. A part that
            // is present but not a number throws instead.
            val minYear = minDateArray.getOrNull(0)?.toInt() ?: 1900
            val minMonth = minDateArray.getOrNull(1)?.toInt() ?: 1
            val minDay = minDateArray.getOrNull(2)?.toInt() ?: 1
            val maxYear = maxDateArray.getOrNull(0)?.toInt() ?: 2100
            val maxMonth = maxDateArray.getOrNull(1)?.toInt() ?: 12
            val maxDay = maxDateArray.getOrNull(2)?.toInt() ?: 31
            // The year list, with its months and days, is built from the bounds by
            // `DatePickerUtils.buildYearList`.
            yearOptions.addAll(DatePickerUtils.buildYearList(activity, minYear, minMonth, minDay, maxYear, maxMonth, maxDay))

            // The starting labels are the number followed by the localized unit text. `toInt`
            // removes leading zeros, so "2024-03-05" gives month label "3" followed by the month
            // text.
            val currentYearText = "${startDateArray.getOrNull(0)?.toInt() ?: 1900}${activity.getString(R.string.fin_time_picker_year)}"
            val currentMonthText = "${startDateArray.getOrNull(1)?.toInt() ?: 1}${activity.getString(R.string.fin_time_picker_month)}"
            val currentDayText = "${startDateArray.getOrNull(2)?.toInt() ?: 1}${activity.getString(R.string.fin_time_picker_day)}"

            // The `onConfirm` value follows "fields". "year" gives "2024", "month" gives "2024-03", and
            // anything else gives the full "2024-03-05".
            DateTimePickerDialog(
                activity, yearOptions, Triple(currentYearText, currentMonthText, currentDayText), fields, headerText,
                onCancel = {
                    pageCore.invokeCallback(
                        webViewId,
                        apiCancelString("showDatePickerView")
                    )
                },
                onConfirm = { year, month, day ->
                    val jsonObject = apiOk("showDatePickerView")
                    val current = when (fields) {
                        "year" -> "${DatePickerUtils.padSingleDigit(year)}"
                        "month" -> "${DatePickerUtils.padSingleDigit(year)}-${DatePickerUtils.padSingleDigit(month)}"
                        else -> "${DatePickerUtils.padSingleDigit(year)}-${DatePickerUtils.padSingleDigit(month)}-${DatePickerUtils.padSingleDigit(day)}"
                    }
                    jsonObject.put("value", current)
                    pageCore.invokeCallback(webViewId, jsonObject.toString())
                }
            ).show()
        } catch (e: Exception) {
            // The fail result uses the same "showDatePickerView" tag as the ok and cancel results.
            e.printStackTrace()
            pageCore.invokeCallback(webViewId, apiFailString("showDatePickerView"))
        }
    }

    /**
     * Shows the hour/minute picker. The range defaults to 00:00 through 23:59, and the current
     * time defaults to 00:00. The current time is first raised to the start time with `laterTime`,
     * then lowered to the end time with `earlierTime`. For example, 07:30 with the range 08:00 to
     * 18:00 becomes 08:00. All results of this method are tagged "showDatePickerView".
     */
    fun showTimePickerView(
        context: Context,
        options: String?,
        webViewId: String?,
        pageCore: PageCore
    ) {
        try {
            val jsonOption = JSONObject(options ?: "{}")
            val range: JSONObject? = jsonOption.optJSONObject("range")
            val startTime: String = range?.optString("start") ?: ""
            val endTime: String = range?.optString("end") ?: ""
            val current: String = jsonOption.optString("current") ?: ""
            val headerText = jsonOption.optString("headerText")
            val hourOptions: MutableList<LinkageItem> = mutableListOf()
            val validatedStartTime = TimeUtils.validateTime(startTime, "00:00")
            val startTimeArray = validatedStartTime.split(":")
            val validatedEndTime = TimeUtils.validateTime(endTime, "23:59")
            val endTimeArray = validatedEndTime.split(":")
            val currentTime = TimeUtils.validateTime(current, "00:00")
            val maxStartTimeString = TimeUtils.laterTime(currentTime, validatedStartTime)
            val minTimeString = TimeUtils.earlierTime(maxStartTimeString, validatedEndTime)
            val timeArray = minTimeString.split(":")
            // Indexing `[0]` and `[1]` throws if a time has no colon part. That exception, like a
            // non-numeric part, is caught below and becomes a fail callback.
            val startHour = startTimeArray[0].toInt()
            val startMinute = startTimeArray[1].toInt()
            val endHour = endTimeArray[0].toInt()
            val endMinute = endTimeArray[1].toInt()
            hourOptions.addAll(TimeUtils.buildTimeOptions(context, startHour, startMinute, endHour, endMinute))

            // Starting labels are the hour and minute numbers without leading zeros, each followed
            // by its localized unit text.
            val currentHourText = "${timeArray[0].toInt()}${context.getString(R.string.fin_time_picker_hour)}"
            val currentMinuteText = "${timeArray[1].toInt()}${context.getString(R.string.fin_time_picker_minute)}"

            LinkageDatePickerDialog(
                context, hourOptions, Pair(currentHourText, currentMinuteText), headerText,
                onCancel = {
                    pageCore.invokeCallback(
                        webViewId,
                        apiCancelString("showDatePickerView")
                    )
                },
                onConfirm = { hour, minute ->
                    val jsonObject = apiOk("showDatePickerView")
                    val current = "${TimeUtils.padTwoDigits(hour)}:" +
                            TimeUtils.padTwoDigits(minute)
                    jsonObject.put("value", current)
                    pageCore.invokeCallback(webViewId, jsonObject.toString())
                }
            ).show()
        } catch (e: Exception) {
            // Reports failure for any exception thrown while parsing or building the dialog.
            e.printStackTrace()
            pageCore.invokeCallback(webViewId, apiFailString("showDatePickerView"))
        }
    }

    /**
     * Shows a single-column picker. Each element of "array" becomes one item, with non-string
     * elements converted by `optString`. A missing "array" returns without any callback. "current"
     * defaults to index 0, and the ok result returns the chosen position as "index".
     */
    fun showPickerView(
        context: Context,
        options: String?,
        webViewId: String?,
        pageCore: PageCore
    ) {
        try {
            val jsonOption = JSONObject(options ?: "{}")
            val linkageArray: JSONArray = jsonOption.optJSONArray("array")
                ?: return
            val current: Int = jsonOption.optInt("current")

            val linkageOptions: MutableList<LinkageItem> = mutableListOf()
            for (index in 0 until linkageArray.length()) {
                linkageOptions.add(LinkageItem(linkageArray.optString(index)))
            }
            val headerText = jsonOption.optString("headerText")

            NormalPickerDialog(
                context,
                linkageOptions,
                current,
                headerText,
                onCancel = {
                    pageCore.invokeCallback(
                        webViewId,
                        apiCancelString("showPickerView")
                    )
                },
                onConfirm = { index ->
                    val jsonObject = apiOk("showPickerView")
                    jsonObject.put("index", index)
                    pageCore.invokeCallback(webViewId, jsonObject.toString())
                }).show()
        } catch (e: Exception) {
            e.printStackTrace()
            pageCore.invokeCallback(webViewId, apiFailString("showPickerView"))
        }
    }

    /**
     * Shows a multi-column picker in which "array" holds one JSON array per column. An element
     * that is not an array becomes an empty column.
     */
    fun showMultiPickerView(
        context: Context,
        options: String?,
        webViewId: String?,
        pageCore: PageCore
    ) {
        try {
            val jsonOption = JSONObject(options ?: "{}")
            val linkageArray: JSONArray = jsonOption.optJSONArray("array")
                ?: return
            val currentArray: JSONArray = jsonOption.optJSONArray("current")
                ?: return

            val linkageOptions: MutableList<MutableList<LinkageItem>> = mutableListOf()
            for (index in 0 until linkageArray.length()) {
                val tmpItems = linkageArray.optJSONArray(index) ?: JSONArray()
                val temp: MutableList<LinkageItem> = mutableListOf()
                for (tmp in 0 until tmpItems.length()) {
                    temp.add(LinkageItem(tmpItems.optString(tmp)))
                }
                linkageOptions.add(temp)
            }
            val multiCurrent: MutableList<Int> = mutableListOf()
            // One starting index for each parsed column, so extra entries in "current" are ignored
            // and missing ones become 0.
            for (column in 0 until linkageOptions.size) {
                multiCurrent.add(currentArray.optInt(column))
            }
            val headerText = jsonOption.optString("headerText")

            // `onSelectedChange` fires an "onMultiPickerViewChange" event on every column change while the
            // dialog is open. It is separate from the single ok or cancel callback.
            val multiPickerDialog = MultiPickerDialog(context,
                linkageOptions,
                multiCurrent,
                headerText,
                onSelectedChange = { column, current ->
                    val value =
                        apiOk("onMultiPickerViewChange")
                    value.put("column", column)
                    value.put("current", current)
                    pageCore.sendEvent("onMultiPickerViewChange", value.toString())
                },
                onCancel = {
                    multiPickerDialogRef = null
                    pageCore.invokeCallback(
                        webViewId, apiCancelString(
                            "showMultiPickerView"
                        )
                    )
                },
                onConfirm = {
                    multiPickerDialogRef = null
                    val value =
                        apiOk("showMultiPickerView")
                    value.put("current", it)
                    pageCore.invokeCallback(webViewId, value.toString())
                })
            // The reference is stored before `show()`. `get()` cannot be null here because the
            // local `multiPickerDialog` still holds the dialog.
            multiPickerDialogRef = WeakReference(multiPickerDialog)
            multiPickerDialogRef?.get()?.show()
        } catch (e: Exception) {
            e.printStackTrace()
            pageCore.invokeCallback(webViewId, apiFailString("showMultiPickerView"))
        }
    }

    /**
     * Replaces the items and selected index of one column in the open multi-column dialog through
     * `updateColumn`, then replies with an ok string. When no dialog is referenced (never opened,
     * already closed or collected) or "array" is missing, it does nothing and sends no callback.
     * "column" and "current" default to 0.
     */
    fun updateMultiPickerView(
        context: Context,
        options: String?,
        webViewId: String?,
        pageCore: PageCore
    ) {
        try {
            multiPickerDialogRef?.get()?.let {
                val jsonOption = JSONObject(options ?: "{}")
                val linkageArray: JSONArray =
                    jsonOption.optJSONArray("array") ?: return
                val column = jsonOption.optInt("column")
                val current = jsonOption.optInt("current")
                val array = mutableListOf<LinkageItem>()
                for (tmp in 0 until linkageArray.length()) {
                    array.add(LinkageItem(linkageArray.optString(tmp)))
                }
                it.updateColumn(column, current, array)
                pageCore.invokeCallback(
                    webViewId, apiOkString(
                        "updateMultiPickerView"
                    )
                )
            }
        } catch (e: Exception) {
            // Exceptions thrown while parsing the options or updating the column give a fail
            // result tagged "updateMultiPickerView".
            e.printStackTrace()
            pageCore.invokeCallback(webViewId, apiFailString("updateMultiPickerView"))
        }
    }

}
