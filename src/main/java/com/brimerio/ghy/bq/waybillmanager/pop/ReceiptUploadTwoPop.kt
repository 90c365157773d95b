/*
 * Shows a centered confirm dialog that takes a title and an ok button label from the caller, both
 * applied once in onCreate. Tapping ok reports true and cancel reports false to the listener, and
 * either tap then dismisses the dialog.
 */
package com.brimerio.ghy.bq.waybillmanager.pop

import android.content.Context
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 订单回单上传弹窗
 */
class ReceiptUploadTwoPop(context: Context,val title:String,var okText : String) : CenterPopupView(context) {
    private var onItemClickListener: OnItemClickListener? = null
    private var okTv: TextView? = null
    private var cancelTv: TextView? = null
    private var titleTv: TextView? = null

    override fun getImplLayoutId(): Int = R.layout.pop_receipt_upload_two

    override fun onCreate() {
        super.onCreate()
        okTv = findViewById(R.id.ok_tv)
        cancelTv = findViewById(R.id.cancel_tv)
        titleTv = findViewById(R.id.title_tv)
        titleTv?.text = title
        // okText is a var but is read only here, so changing it after the dialog is created does
        // not update the button.
        okTv?.text = okText
        okTv?.setOnClickListener {
            onItemClickListener?.onItemClick(true)
            dismiss()
        }
        cancelTv?.setOnClickListener {
            onItemClickListener?.onItemClick(false)
            dismiss()
        }
    }

    fun setOnItemClick(onItemClick: OnItemClickListener) {
        this.onItemClickListener = onItemClick
    }

    interface OnItemClickListener {
        fun onItemClick(type: Boolean)
    }
}
