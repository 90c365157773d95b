package com.syvonix.lib.applet.externallib.bottomsheet

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A menu sheet lists only the visible items and tells whether it closed by a pick or by hand. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BottomSheetTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun items(): List<MenuItem> {
        val menu = PopupMenu(activity, LinearLayout(activity)).menu
        return listOf(menu.add("拍照"), menu.add("从相册选择").setVisible(false), menu.add("取消"))
    }

    @Test
    fun hiddenItemsAreLeftOutAndAReshownSheetClosedByHandIsNotAPick() {
        val dismissed = mutableListOf<Int>()
        val sheet = BottomSheet.Builder(activity, 0).setMenuItems(items()).setListener(object : BottomSheetListener {
            override fun onSheetShown(bottomSheet: BottomSheet, `object`: Any?) = Unit
            override fun onSheetItemSelected(bottomSheet: BottomSheet, menuItem: MenuItem, `object`: Any?) = Unit
            override fun onSheetDismissed(bottomSheet: BottomSheet, `object`: Any?, dismissEvent: Int) {
                dismissed += dismissEvent
            }
        }).show()
        shadowOf(Looper.getMainLooper()).idle()
        val found = ArrayList<View>()
        sheet.window!!.decorView.findViewsWithText(found, "取消", View.FIND_VIEWS_WITH_TEXT)
        val list = found.single().parent as LinearLayout
        assertEquals(listOf("拍照", "取消"), (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() })

        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        sheet.show()
        shadowOf(Looper.getMainLooper()).idle()
        sheet.cancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(BottomSheet.DISMISS_EVENT_ITEM_SELECTED, BottomSheet.DISMISS_EVENT_MANUAL), dismissed)
    }
}
