/*
 * Shows a centered dialog with the given info message and reports which button was tapped.
 * onCreate binds the views, wires ok to report true and cancel to report false, and each button
 * then closes the dialog.
 */
package com.brimerio.ghy.bq.waybillmanager.pop

import android.content.Context
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.CenterPopupView

class OrderInvalidPop(context: Context, val info: String) : CenterPopupView(context) {
    /**
     * Optional. The click handlers read it only when tapped, so it can be set any time before a
     * tap; if it stays null, a tap just dismisses.
     */
    private var onItemClickListener: OnItemClickListener? = null
    private var okTv: TextView? = null
    private var cancelTv: TextView? = null
    private var infoTv: TextView? = null

    override fun getImplLayoutId(): Int = R.layout.pop_order_invalid

    override fun onCreate() {
        super.onCreate()
        okTv = findViewById(R.id.ok_tv)
        cancelTv = findViewById(R.id.cancel_tv)
        infoTv = findViewById(R.id.info_tv)
        infoTv?.text = info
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
        onItemClickListener = onItemClick
    }

    interface OnItemClickListener {
        fun onItemClick(type: Boolean)
    }

}
