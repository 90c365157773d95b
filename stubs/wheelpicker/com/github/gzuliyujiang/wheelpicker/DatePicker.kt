// Stand-in for AndroidPicker WheelPicker (com.github.gzuliyujiang, served only by JitPack): a dialog
// with a header (cancel, confirm) over a DateWheelLayout; confirm hands the selected date on.
package com.github.gzuliyujiang.wheelpicker

import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout

open class ModalDialog(activity: Activity) : Dialog(activity) {
    val headerView = LinearLayout(activity)
    private val body = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
    private var bodyWidth = ViewGroup.LayoutParams.MATCH_PARENT

    init {
        headerView.addView(TextView(activity).apply { text = "取消"; setPadding(40, 30, 40, 30); setOnClickListener { dismiss() } })
        headerView.addView(TextView(activity), LinearLayout.LayoutParams(0, 1, 1f))
        headerView.addView(TextView(activity).apply { text = "确定"; setPadding(40, 30, 40, 30); setOnClickListener { onOk(); dismiss() } })
        body.addView(headerView)
    }

    protected fun setBody(view: android.view.View) {
        body.addView(view)
        setContentView(body)
    }

    protected open fun onOk() {}

    fun setBackgroundColor(color: Int) = body.setBackgroundColor(color)

    fun setBodyWidth(widthDp: Int) {
        bodyWidth = (widthDp * context.resources.displayMetrics.density).toInt()
    }

    override fun show() {
        super.show()
        window?.setLayout(bodyWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}

class DatePicker(activity: Activity) : ModalDialog(activity) {
    val wheelLayout = DateWheelLayout(activity)
    private var listener: ((Int, Int, Int) -> Unit)? = null

    init { setBody(wheelLayout) }

    fun setOnDatePickedListener(listener: (year: Int, month: Int, day: Int) -> Unit) { this.listener = listener }

    override fun onOk() {
        listener?.invoke(wheelLayout.selectedYear, wheelLayout.selectedMonth, wheelLayout.selectedDay)
    }
}
