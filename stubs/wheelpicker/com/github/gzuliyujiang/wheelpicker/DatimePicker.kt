// Stand-in for AndroidPicker WheelPicker (com.github.gzuliyujiang, served only by JitPack): a dialog
// over a DatimeWheelLayout; confirm hands the selected date and time on.
package com.github.gzuliyujiang.wheelpicker

import android.app.Activity
import com.github.gzuliyujiang.wheelpicker.widget.DatimeWheelLayout

open class DatimePicker(activity: Activity) : ModalDialog(activity) {
    val wheelLayout = DatimeWheelLayout(activity)
    private var listener: ((Int, Int, Int, Int, Int, Int) -> Unit)? = null

    init { setBody(wheelLayout) }

    fun setOnDatimePickedListener(listener: (year: Int, month: Int, day: Int, hour: Int, minute: Int, second: Int) -> Unit) {
        this.listener = listener
    }

    override fun onOk() {
        wheelLayout.run { listener?.invoke(selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute, selectedSecond) }
    }
}
