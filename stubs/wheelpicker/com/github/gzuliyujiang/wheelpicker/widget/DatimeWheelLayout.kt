// Stand-in for AndroidPicker WheelPicker (com.github.gzuliyujiang, served only by JitPack): date
// wheels followed by hour, minute (and, in time mode 1, second) wheels. Time mode -1 hides them.
package com.github.gzuliyujiang.wheelpicker.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity
import com.github.gzuliyujiang.wheelview.widget.WheelView

open class DatimeWheelLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : DateWheelLayout(context, attrs) {
    val hourWheelView = WheelView(context).apply { setData((0..23).toList()) }
    val minuteWheelView = WheelView(context).apply { setData((0..59).toList()) }
    val secondWheelView = WheelView(context).apply { setData((0..59).toList()) }
    private val timeLabels = Array(3) { TextView(context) }

    init {
        for ((w, l) in listOf(hourWheelView, minuteWheelView, secondWheelView).zip(timeLabels)) {
            addView(w, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(l)
        }
        setTimeMode(0)
    }

    val selectedHour: Int get() = hourWheelView.getCurrentItem<Int>() ?: 0
    val selectedMinute: Int get() = minuteWheelView.getCurrentItem<Int>() ?: 0
    val selectedSecond: Int get() = secondWheelView.getCurrentItem<Int>() ?: 0

    override fun wheels() = super.wheels() + listOf(hourWheelView, minuteWheelView, secondWheelView)

    fun setTimeMode(mode: Int) {
        val v = if (mode >= 0) VISIBLE else GONE
        hourWheelView.visibility = v
        minuteWheelView.visibility = v
        secondWheelView.visibility = if (mode == 1) VISIBLE else GONE
        timeLabels.forEachIndexed { i, l -> l.visibility = listOf(hourWheelView, minuteWheelView, secondWheelView)[i].visibility }
    }

    fun setTimeLabel(hour: CharSequence?, minute: CharSequence?, second: CharSequence?) {
        timeLabels[0].text = hour
        timeLabels[1].text = minute
        timeLabels[2].text = second
    }

    @JvmOverloads
    fun setRange(startValue: DatimeEntity?, endValue: DatimeEntity?, defaultValue: DatimeEntity? = null) {
        setRange(startValue?.date, endValue?.date, null)
        defaultValue?.let { setDefaultValue(it) }
    }

    fun setDefaultValue(value: DatimeEntity) {
        setDefaultValue(value.date)
        hourWheelView.setDefaultValue(value.time.hour)
        minuteWheelView.setDefaultValue(value.time.minute)
        secondWheelView.setDefaultValue(value.time.second)
    }
}
