/*
 * Centered confirm dialog whose title, message, button texts, colors and visibility are set by the
 * caller, and which reports Ok or Cancel with a caller-supplied type and index. s() finds the
 * views and attaches the click handlers, so setColor, setInfo and setShowOrGone only take effect
 * once it has run; before that each ?. call on a still-null view is skipped. Either button
 * notifies the listener first and then dismisses.
 */
package com.brimerio.ghy.bq.home.pop

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import com.lxj.xpopup.core.CenterPopupView

class CheckStatusPop(context: Context) : CenterPopupView(context) {
    private var okTextView: TextView? = null
    private var cancelTextView: TextView? = null
    private var titleTextView: TextView? = null
    private var infoTextView: TextView? = null
    private var itemClickListener: OnStatusCheckListener? = null
    /**
     * Stays -1, and popType stays 0, when setType is never called; both are passed to the listener
     * unchanged.
     */
    private var index = -1
    private var popType = 0
    private fun onOkClick(view: View) {
        itemClickListener?.onItemClick(true, index, popType)
        dismiss()
    }

    private fun onCancelClick(view: View) {
        itemClickListener?.onItemClick(false, index, popType)
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_check_status
    }

    override fun s() {
        super.s()
        okTextView = findViewById(R.id.ok_tv)
        cancelTextView = findViewById(R.id.cancel_tv)
        titleTextView = findViewById(R.id.title_tv)
        infoTextView = findViewById(R.id.info_tv)
        okTextView?.setOnClickListener(this::onOkClick)
        cancelTextView?.setOnClickListener(this::onCancelClick)
    }

    fun setColor(
        titleColor: String,
        infoColor: String,
        okTextColor: String,
        cancelTextColor: String
    ) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, such as
        // one missing the leading #, so one bad value also stops the colors after it from being
        // applied.
        titleTextView?.setTextColor(Color.parseColor(titleColor))
        infoTextView?.setTextColor(Color.parseColor(infoColor))
        okTextView?.setTextColor(Color.parseColor(okTextColor))
        cancelTextView?.setTextColor(Color.parseColor(cancelTextColor))
    }

    fun setInfo(title: String, info: String, okText: String, cancelText: String) {
        titleTextView?.text = title
        infoTextView?.text = info
        okTextView?.text = okText
        cancelTextView?.text = cancelText
    }

    fun setType(popType: Int, index: Int) {
        this.popType = popType
        this.index = index
    }

    /**
     * 设置监听
     * @param onItemClick listener 监听事件
     */
    fun setOnItemClick(onItemClick: OnStatusCheckListener) {
        itemClickListener = onItemClick
    }

    interface OnStatusCheckListener {
        fun onItemClick(isOk: Boolean, index: Int, type: Int)
    }

    /**
     * Each flag picks show() for true and gone() for false on its own view; with okShow and
     * cancelShow both false, neither listener callback can be triggered from this dialog.
     */
    fun setShowOrGone(titleShow: Boolean, infoShow: Boolean, okShow: Boolean, cancelShow: Boolean) {
        if (titleShow) {
            titleTextView?.show()
        } else {
            titleTextView?.gone()
        }
        if (infoShow) {
            infoTextView?.show()
        } else {
            infoTextView?.gone()
        }
        if (okShow) {
            okTextView?.show()
        } else {
            okTextView?.gone()
        }
        if (cancelShow) {
            cancelTextView?.show()
        } else {
            cancelTextView?.gone()
        }
    }
}
