/*
 * Shows a centered dialog with a fixed layout and no caller text, asking the user to confirm or
 * cancel. It reports ok as true and cancel as false to the listener, then closes.
 */
package com.brimerio.ghy.bq.waybillmanager.pop

import android.content.Context
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 订单回单上传弹窗
 */
class ReceiptUploadPop(context: Context) : CenterPopupView(context) {
    private var onItemClickListener: OnItemClickListener? = null
    private var okTv: TextView? = null
    private var cancelTv: TextView? = null

    override fun getImplLayoutId(): Int = R.layout.pop_receipt_upload

    override fun onCreate() {
        super.onCreate()
        okTv = findViewById(R.id.ok_tv)
        cancelTv = findViewById(R.id.cancel_tv)
        okTv?.setOnClickListener {
            onItemClickListener?.onItemClick(true)
            dismiss()
        }
        cancelTv?.setOnClickListener {
            onItemClickListener?.onItemClick(false)
            dismiss()
        }
    }

    /**
     * Can be called after the dialog is shown, because the handlers read the listener only when
     * tapped. Without a listener, a tap just closes the dialog.
     */
    fun setOnItemClick(onItemClick: OnItemClickListener) {
        this.onItemClickListener = onItemClick
    }

    interface OnItemClickListener {
        fun onItemClick(type: Boolean)
    }
}
