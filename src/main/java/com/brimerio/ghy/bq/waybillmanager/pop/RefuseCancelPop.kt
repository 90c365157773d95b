/*
 * Shows a centered dialog with a fixed layout that asks the user to confirm or back out. Ok
 * reports true and cancel reports false to the optional listener, and each tap then dismisses the
 * dialog.
 */
package com.brimerio.ghy.bq.waybillmanager.pop

import android.content.Context
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.CenterPopupView

class RefuseCancelPop(context: Context) : CenterPopupView(context) {
    private var onItemClickListener: OnItemClickListener? = null
    private var okTv: TextView? = null
    private var cancelTv: TextView? = null

    override fun getImplLayoutId(): Int = R.layout.pop_refuse_cancel

    override fun onCreate() {
        super.onCreate()
        okTv = findViewById(R.id.ok_tv)
        cancelTv = findViewById(R.id.cancel_tv)
        // The listener runs before dismiss, so any work it starts begins while the dialog is still
        // showing.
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
