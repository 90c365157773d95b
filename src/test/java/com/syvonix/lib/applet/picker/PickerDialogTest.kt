package com.syvonix.lib.applet.picker

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.Button
import com.google.gson.reflect.TypeToken
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.externallib.picker.LinkagePickerView
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.picker.dialog.DateTimePickerDialog
import com.syvonix.lib.applet.picker.dialog.RegionPickerDialog
import com.syvonix.lib.applet.picker.model.RegionModel
import com.syvonix.lib.applet.picker.util.DatePickerUtils
import com.syvonix.lib.applet.picker.util.TimeUtils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The applet's date and region pickers: the wheels open on the given pick and hand back the one confirmed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PickerDialogTest {

    private lateinit var activity: Activity

    @Before
    fun setUp() {
        FinAppEnv.finAppConfig = FinAppConfig()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @Test
    fun datePickerReturnsThePickInsideItsRange() {
        val picks = mutableListOf<String>()
        // as the applet's showDatePickerView asks: from 2024-03-10 to 2025-06-30, opening on 2025-02-05
        val years = DatePickerUtils.buildYearList(activity, 2024, 3, 10, 2025, 6, 30)
        val dialog = DateTimePickerDialog(activity, years, Triple("2025年", "2月", "5日"), "day", "Pick a date",
            onCancel = { picks += "cancel" }, onConfirm = { y, m, d -> picks += "$y-$m-$d" })
        dialog.show()
        dialog.findViewById<Button>(R.id.btnConfirm).performClick()

        dialog.show()
        val lpv = dialog.findViewById<LinkagePickerView>(R.id.lpv)
        lpv.linkage1WheelView.setCurrentItem(0)   // 2024: its months start in March
        lpv.linkage3WheelView.setCurrentItem(3)   // the 4th lies before the range: the day stays on the 10th
        dialog.findViewById<Button>(R.id.btnConfirm).performClick()

        assertEquals(listOf("2025-2-5", "2024-3-10"), picks)
    }

    @Test
    fun aDateRangeInsideOneMonthEndsOnItsEndDay() {
        val march = DatePickerUtils.buildYearList(activity, 2024, 3, 10, 2024, 3, 20)[0].subLevelList[2]
        assertEquals(9 to 19, march.index to march.subIndex)
    }

    @Test
    fun aTimeRangeInsideOneHourEndsAtItsEndMinute() {
        val eight = TimeUtils.buildTimeOptions(activity, 8, 10, 8, 20)[0]
        assertEquals(11, eight.subLevelList.size)
    }

    @Test
    fun regionPickerReturnsThePositionsOfProvinceCityAndArea() {
        val picks = mutableListOf<String>()
        val regions: List<RegionModel> = gSon.fromJson(
            activity.assets.open("picker/region.json").reader().readText(),
            object : TypeToken<List<RegionModel>>() {}.type)
        val dialog = RegionPickerDialog(activity, "region", regions, Triple(1, 1, 2), null,
            onCancel = { picks += "cancel" }, onConfirm = { p, c, a -> picks += "$p,$c,$a" })
        dialog.show()
        dialog.findViewById<Button>(R.id.btnConfirm).performClick()

        dialog.show()
        val lpv = dialog.findViewById<LinkagePickerView>(R.id.lpv)
        lpv.linkage1WheelView.setCurrentItem(2)   // another province: its first city and area
        assertEquals("南京市", (lpv.linkage2SelectedItem as RegionModel.CityModel).name)
        lpv.linkage3WheelView.setCurrentItem(1)
        dialog.findViewById<Button>(R.id.btnConfirm).performClick()
        dialog.show()
        dialog.findViewById<Button>(R.id.btnCancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("1,1,2", "2,0,1", "cancel"), picks)
    }
}
