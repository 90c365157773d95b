// Stand-in for AndroidPicker WheelPicker (com.github.gzuliyujiang, served only by JitPack): a dialog
// with a header (cancel, confirm), a body and an optional footer; a DatePicker's body is a
// DateWheelLayout and its confirm hands the selected date on.
package com.github.gzuliyujiang.wheelpicker

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout

open class ModalDialog(activity: Activity) : Dialog(activity) {
    /** The header (cancel, confirm unless a subclass makes its own), made when the dialog is put together. */
    val headerView: View by lazy { createHeaderView() }
    var bodyView: View? = null
        private set
    var footerView: View? = null
        private set
    private val body = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
    private var bodyWidth = ViewGroup.LayoutParams.MATCH_PARENT
    private var height = ViewGroup.LayoutParams.WRAP_CONTENT

    protected open fun createHeaderView(): View = LinearLayout(context).apply {
        addView(TextView(context).apply { text = "取消"; setPadding(40, 30, 40, 30); setOnClickListener { onCancel(); dismiss() } })
        addView(TextView(context), LinearLayout.LayoutParams(0, 1, 1f))
        addView(TextView(context).apply { text = "确定"; setPadding(40, 30, 40, 30); setOnClickListener { onOk(); dismiss() } })
    }

    protected open fun createTopLineView(): View? = null
    protected open fun createFooterView(): View? = null
    open fun enableMaskView() = true

    /** Puts top line, header, body and footer together; runs once the body is set. */
    protected open fun initView() {
        body.removeAllViews()
        createTopLineView()?.let { body.addView(it) }
        body.addView(headerView)
        bodyView?.let { body.addView(it) }
        footerView = createFooterView()?.also { body.addView(it) }
        setContentView(body)
    }

    protected fun setBody(view: View) {
        bodyView = view
        initView()
    }

    protected open fun onCancel() {}
    protected open fun onOk() {}

    fun setBackgroundColor(color: Int) = body.setBackgroundColor(color)

    /** The style and corner radius are not drawn here; the colour is. */
    fun setBackgroundColor(style: Int, cornerRadius: Int, color: Int) = body.setBackgroundColor(color)

    fun setBodyWidth(widthDp: Int) {
        bodyWidth = (widthDp * context.resources.displayMetrics.density).toInt()
    }

    fun setHeight(heightPx: Int) {
        height = heightPx
    }

    override fun show() {
        super.show()
        window?.setLayout(bodyWidth, height)
        if (!enableMaskView()) window?.setDimAmount(0f)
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
