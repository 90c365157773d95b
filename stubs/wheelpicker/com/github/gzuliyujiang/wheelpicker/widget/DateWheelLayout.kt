// Stand-in for AndroidPicker WheelPicker (com.github.gzuliyujiang, served only by JitPack):
// year, month and day wheels in a row, kept within a range. Date mode 0 shows year-month-day,
// 1 year-month, 2 month-day, -1 none.
package com.github.gzuliyujiang.wheelpicker.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener
import com.github.gzuliyujiang.wheelview.widget.WheelView
import java.util.Calendar

open class DateWheelLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val yearWheelView = WheelView(context)
    val monthWheelView = WheelView(context)
    val dayWheelView = WheelView(context)
    private val dateLabels = Array(3) { TextView(context) }
    private var start = DateEntity.today()
    private var end = DateEntity.yearOnFuture(30)

    init {
        orientation = HORIZONTAL
        for ((w, l) in listOf(yearWheelView, monthWheelView, dayWheelView).zip(dateLabels)) {
            addView(w, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(l)
        }
        val follow = object : OnWheelChangedListener {
            override fun onWheelScrolled(view: WheelView?, offset: Int) {}
            override fun onWheelSelected(view: WheelView?, position: Int) { refill() }
            override fun onWheelScrollStateChanged(view: WheelView?, state: Int) {}
            override fun onWheelLoopFinished(view: WheelView?) {}
        }
        yearWheelView.setOnWheelChangedListener(follow)
        monthWheelView.setOnWheelChangedListener(follow)
        refill()
    }

    val selectedYear: Int get() = yearWheelView.getCurrentItem<Int>() ?: start.year
    val selectedMonth: Int get() = monthWheelView.getCurrentItem<Int>() ?: 1
    val selectedDay: Int get() = dayWheelView.getCurrentItem<Int>() ?: 1

    fun setDateMode(mode: Int) {
        yearWheelView.visibility = if (mode == 0 || mode == 1) VISIBLE else GONE
        monthWheelView.visibility = if (mode >= 0) VISIBLE else GONE
        dayWheelView.visibility = if (mode == 0 || mode == 2) VISIBLE else GONE
        dateLabels[0].visibility = yearWheelView.visibility
        dateLabels[1].visibility = monthWheelView.visibility
        dateLabels[2].visibility = dayWheelView.visibility
    }

    fun setDateLabel(year: CharSequence?, month: CharSequence?, day: CharSequence?) {
        dateLabels[0].text = year
        dateLabels[1].text = month
        dateLabels[2].text = day
    }

    open fun setTextColor(color: Int) = wheels().forEach { it.setTextColor(color) }
    open fun setSelectedTextColor(color: Int) = wheels().forEach { it.setSelectedTextColor(color) }
    protected open fun wheels() = listOf(yearWheelView, monthWheelView, dayWheelView)

    // The curtain (band behind the selected row) and indicator (its rule lines) are drawn as the
    // wheels' background here.
    private var curtain = false
    private var curtainColor = 0
    fun setCurtainEnabled(enabled: Boolean) { curtain = enabled; setCurtainColor(curtainColor) }
    fun setCurtainColor(color: Int) { curtainColor = color; if (curtain) wheels().forEach { it.setBackgroundColor(color) } }
    fun setIndicatorEnabled(enabled: Boolean) { dividerPadding = if (enabled) 1 else 0 }
    fun setIndicatorColor(color: Int) { dividerDrawable = android.graphics.drawable.ColorDrawable(color) }

    @JvmOverloads
    fun setRange(startValue: DateEntity?, endValue: DateEntity?, defaultValue: DateEntity? = null) {
        start = startValue ?: DateEntity.today()
        end = endValue ?: DateEntity.yearOnFuture(30)
        refill()
        defaultValue?.let { setDefaultValue(it) }
    }

    fun setDefaultValue(value: DateEntity) {
        yearWheelView.setDefaultValue(value.year)
        refill()
        monthWheelView.setDefaultValue(value.month)
        refill()
        dayWheelView.setDefaultValue(value.day)
    }

    private fun refill() {
        val y = yearWheelView.getCurrentItem<Int>()
        yearWheelView.setData((minOf(start.year, end.year)..maxOf(start.year, end.year)).toList())
        y?.let { yearWheelView.setDefaultValue(it) }
        val year = selectedYear
        val m0 = if (year == start.year) start.month else 1
        val m1 = if (year == end.year) end.month else 12
        val m = monthWheelView.getCurrentItem<Int>()
        monthWheelView.setData((m0..maxOf(m0, m1)).toList())
        m?.let { monthWheelView.setDefaultValue(it) }
        val month = selectedMonth
        val days = Calendar.getInstance().apply { clear(); set(year, month - 1, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)
        val d0 = if (year == start.year && month == start.month) start.day else 1
        val d1 = if (year == end.year && month == end.month) minOf(end.day, days) else days
        val d = dayWheelView.getCurrentItem<Int>()
        dayWheelView.setData((d0..maxOf(d0, d1)).toList())
        d?.let { dayWheelView.setDefaultValue(it) }
    }
}
