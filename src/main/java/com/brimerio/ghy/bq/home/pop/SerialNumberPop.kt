/*
 * Bottom sheet that asks for a serial number and hands it to an OnSerialNumberListener only once
 * it passes a length check. s() finds the input and the three tappable views; the clear icon and
 * the cancel text just dismiss without notifying, while ok validates, reports and then dismisses.
 */
package com.brimerio.ghy.bq.home.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.toast
import com.lxj.xpopup.core.BottomPopupView

@SuppressLint("ViewConstructor")
class SerialNumberPop(context: Context) : BottomPopupView(context) {
    private var clearImageView: ImageView? = null
    private var cancelTextView: TextView? = null
    private var okTextView: TextView? = null
    private var serialNumberEditText: EditText? = null
    private var itemClickListener: OnSerialNumberListener? = null

    private fun onClearClick(view: View) {
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onOkClick(view: View) {
        // Trimming comes before the checks, so " 1234567890ABCDEF " counts as 16 characters and
        // passes; if the input field is null, Kotlin's toString on null yields "null", which then
        // fails the length check.
        val serialNumberText = serialNumberEditText?.text.toString().trim()
        // An empty result shows one toast and any other length than 16, such as 15 or 17, shows
        // another; both return early, leaving the sheet open for another try.
        if (serialNumberText.isEmpty()) {
            "请输入序列号".toast()
            return
        } else if (serialNumberText.length != 16) {
            "请输入正确序列号".toast()
            return
        }
        itemClickListener?.onItemClick(serialNumberText)
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_serial_number
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun s() {
        super.s()
        serialNumberEditText = findViewById(R.id.serial_number_et)
        clearImageView = findViewById(R.id.cole_iv)
        cancelTextView = findViewById(R.id.cancel_tv)
        okTextView = findViewById(R.id.ok_tv)
        clearImageView?.setOnClickListener(this::onClearClick)
        cancelTextView?.setOnClickListener(this::onCancelClick)
        okTextView?.setOnClickListener(this::onOkClick)
    }

    /**
     * 设置监听
     * @param onItemClick listener 监听事件
     */
    fun setOnItemClick(onItemClick: OnSerialNumberListener) {
        itemClickListener = onItemClick
    }

    interface OnSerialNumberListener {
        fun onItemClick(serialNumber: String)
    }
}
