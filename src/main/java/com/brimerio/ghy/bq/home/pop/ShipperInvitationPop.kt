/*
 * Centered invitation dialog that shows the constructor's info text and reports accept or decline
 * to an OnInvitationListener before dismissing. The text is written in s() together with the click
 * wiring, so it is fixed at construction and this class offers no way to change it afterwards.
 */
package com.brimerio.ghy.bq.home.pop

import android.content.Context
import android.view.View
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.CenterPopupView

class ShipperInvitationPop(context: Context, val info: String) : CenterPopupView(context) {
    private var okTextView: TextView? = null
    private var cancelTextView: TextView? = null
    private var infoTextView: TextView? = null
    private var itemClickListener: OnInvitationListener? = null
    private fun onOkClick(view: View) {
        // Both buttons still dismiss when no listener is set; the ?. call is then skipped and
        // nothing is reported.
        itemClickListener?.onItemClick(true)
        dismiss()
    }

    private fun onCancelClick(view: View) {
        itemClickListener?.onItemClick(false)
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_shipper_invaitation
    }

    override fun s() {
        super.s()
        okTextView = findViewById(R.id.ok_tv)
        cancelTextView = findViewById(R.id.cancel_tv)
        infoTextView = findViewById(R.id.info_tv)
        infoTextView?.text = info
        okTextView?.setOnClickListener(this::onOkClick)
        cancelTextView?.setOnClickListener(this::onCancelClick)
    }

    /**
     * 设置监听
     * @param onItemClick listener 监听事件
     */
    fun setOnItemClick(onItemClick: OnInvitationListener) {
        itemClickListener = onItemClick
    }

    interface OnInvitationListener {
        fun onItemClick(isOk: Boolean)
    }
}
