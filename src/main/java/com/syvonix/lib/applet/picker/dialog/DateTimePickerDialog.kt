/*
 * Shows a bottom dialog with up to three linked wheels for picking a date, and fields chooses how
 * many appear. initViews sets up the LinkagePickerView with the level list and provider, styles
 * it, preselects the localized selectedItem parts, and attaches a listener. When an upper wheel
 * changes, that listener passes the upper wheel's index and subIndex to each visible lower wheel.
 * Confirm reads the selected names, strips the localized unit strings, hands the three values to
 * onConfirm and dismisses. The cancel button and system cancels reach onCancel through the cancel
 * listener.
 */
package com.syvonix.lib.applet.picker.dialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.externallib.picker.LinkagePickerView
import com.syvonix.lib.applet.externallib.picker.b.OnLinkageSelectedListener
import com.syvonix.lib.applet.externallib.wheel.WheelView
import com.syvonix.lib.applet.picker.adapter.ContextLevelAdapter
import com.syvonix.lib.applet.picker.adapter2.TwoLevelLinkageProvider
import com.syvonix.lib.applet.picker.model.LinkageItem
import com.syvonix.lib.applet.picker.util.DatePickerUtils
import com.syvonix.lib.applet.widget.OrientationListenLayout

internal class DateTimePickerDialog(
    private val activity: Activity,
    private val levelModelList: List<LinkageItem>,
    private val selectedItem: Triple<String, String, String>,
    private val fields: String,
    private val title: String?,
    private val onCancel: (() -> Unit)?,
    private val onConfirm: ((year: String, month: String, day: String) -> Unit)?
) : BaseDialog(activity) {

    override fun getLayoutResId() = R.layout.fin_applet_datetime_picker_dialog

    override fun initViews() {

        // Fires for cancel() and system cancels such as back, but not after confirm, because
        // confirm uses dismiss().
        setOnCancelListener {
            onCancel?.invoke()
        }

        (findViewById<ViewGroup>(R.id.root) as OrientationListenLayout).setOnOrientationChangedListener(this)

        findViewById<LinkagePickerView>(R.id.lpv).isResetSelectedPosition = false

        findViewById<LinkagePickerView>(R.id.lpv).setAutoFitTextSize(true)

        // Only "year" and "month" hide wheels; any other value, including an unexpected one, shows
        // all three.
        when (fields) {
            "year" -> {
                findViewById<LinkagePickerView>(R.id.lpv).linkage1WheelView.visibility =
                    View.VISIBLE
                findViewById<LinkagePickerView>(R.id.lpv).linkage2WheelView.visibility =
                    View.GONE
                findViewById<LinkagePickerView>(R.id.lpv).linkage3WheelView.visibility =
                    View.GONE
            }
            "month" -> {
                findViewById<LinkagePickerView>(R.id.lpv).linkage1WheelView.visibility =
                    View.VISIBLE
                findViewById<LinkagePickerView>(R.id.lpv).linkage2WheelView.visibility =
                    View.VISIBLE
                findViewById<LinkagePickerView>(R.id.lpv).linkage3WheelView.visibility =
                    View.GONE
            }
            else -> {
                findViewById<LinkagePickerView>(R.id.lpv).linkage1WheelView.visibility =
                    View.VISIBLE
                findViewById<LinkagePickerView>(R.id.lpv).linkage2WheelView.visibility =
                    View.VISIBLE
                findViewById<LinkagePickerView>(R.id.lpv).linkage3WheelView.visibility =
                    View.VISIBLE
            }
        }

        findViewById<LinkagePickerView>(R.id.lpv).textFormatter = ContextLevelAdapter(activity)

        findViewById<LinkagePickerView>(R.id.lpv).a(
            levelModelList,
            TwoLevelLinkageProvider()
        )

        // 设置滚轮上显示的item数量
        findViewById<LinkagePickerView>(R.id.lpv).visibleItems = 7

        // 设置字体大小
        findViewById<LinkagePickerView>(R.id.lpv).textSize = 18F

        // 开启弯曲效果
        findViewById<LinkagePickerView>(R.id.lpv).setCurved(true)

        // 设置选中的颜色
        findViewById<LinkagePickerView>(R.id.lpv).setSelectedTextColorRes(R.color.fin_color_text_picker_auto)

        // 设置未选中的颜色
        findViewById<LinkagePickerView>(R.id.lpv).setNormalTextColorRes(R.color.fin_color_unselected_text_picker_auto)

        // 设置分隔线是否可见
        findViewById<LinkagePickerView>(R.id.lpv).setShowDivider(true)

        // 设置分隔线的颜色
        findViewById<LinkagePickerView>(R.id.lpv).setDividerColorRes(R.color.fin_color_divider_picker_auto)

        // 设置分隔线的高度
        findViewById<LinkagePickerView>(R.id.lpv).setDividerHeight(0.5F)

        // 设置条目间距
        findViewById<LinkagePickerView>(R.id.lpv).setLineSpacing(17F)


        // A null or empty title hides the whole title row instead of showing a blank one.
        if (title.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.llTitle).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvTitle).text = title
            findViewById<LinearLayout>(R.id.llTitle).visibility = View.VISIBLE
        }

        findViewById<Button>(R.id.btnCancel).setOnClickListener {
            // Calls cancel() rather than dismiss() so that the cancel listener, and with it
            // onCancel, runs.
            cancel()
        }

        findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            // A wheel that reports no selected item falls back to these fixed zero-filled strings.
            val year = (findViewById<LinkagePickerView>(R.id.lpv).linkage1SelectedItem as LinkageItem?)?.name ?: "0000"
            val month =
                (findViewById<LinkagePickerView>(R.id.lpv).linkage2SelectedItem as LinkageItem?)?.name ?: "00"
            val day = (findViewById<LinkagePickerView>(R.id.lpv).linkage3SelectedItem as LinkageItem?)?.name ?: "00"

            // Each value has its localized unit string removed, so an item named 2024 followed by
            // the year string arrives as 2024.
            onConfirm?.invoke(
                year.replace(context.getString(R.string.fin_time_picker_year), ""),
                month.replace(context.getString(R.string.fin_time_picker_month), ""),
                day.replace(context.getString(R.string.fin_time_picker_day), "")
            )

            // Uses dismiss() so that onCancel is not called after a confirmed choice.
            dismiss()
        }

        // The three preselected parts are localized the same way as the item names, so they match
        // the list supplied earlier in this method.
        findViewById<LinkagePickerView>(R.id.lpv).a(
            DatePickerUtils.localizeDate(activity, selectedItem.first),
            DatePickerUtils.localizeDate(activity, selectedItem.second),
            DatePickerUtils.localizeDate(activity, selectedItem.third),
            true
        )
        // Attached last, after the preselection above is in place.
        findViewById<LinkagePickerView>(R.id.lpv).setOnLinkageSelectedListener(
            LinkageSelectedListener()
        )
    }

    /**
     * Keeps no state, so each wheel change is worked out only from the wheels passed in.
     */
    private class LinkageSelectedListener : OnLinkageSelectedListener {

        override fun a(
            firstWv: WheelView,
            secondWv: WheelView?,
            thirdWv: WheelView?
        ) {
            // Only a visible second wheel is updated; with nothing selected on the first wheel it
            // gets index 0 and subIndex 11.
            if (secondWv != null && secondWv.visibility == View.VISIBLE) {
                val selectFirst = firstWv.selectedItem as LinkageItem?
                secondWv.a(
                    selectFirst?.index ?: 0,
                    selectFirst?.subIndex ?: 11,
                    WheelView.e_2.CANT_SCROLL
                )
            }
            // The third wheel follows the second wheel's selection; if the second wheel is null or
            // has no selection, it gets index 0 and subIndex 30.
            if (thirdWv != null && thirdWv.visibility == View.VISIBLE) {
                val selectSecond = secondWv?.selectedItem as LinkageItem?
                thirdWv.a(
                    selectSecond?.index ?: 0,
                    selectSecond?.subIndex ?: 30,
                    WheelView.e_2.CANT_SCROLL
                )
            }
        }
    }
}
