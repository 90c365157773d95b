/*
 * Shows a centered insurance-tips confirm dialog and reports which of its two buttons was tapped.
 * onCreate wires both buttons after the layout is inflated. Each tap calls the listener set
 * through setOnItemClick with true or false, then dismisses.
 */
package com.brimerio.ghy.bq.graborders.pop

import android.content.Context
import android.view.View
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.CenterPopupView

class InsureTipsPop(context: Context) : CenterPopupView(context) {

    private var listener: OnItemClickListener? = null
    private var cancelTv: TextView? = null
    private var okTv: TextView? = null

    override fun getImplLayoutId(): Int = R.layout.pop_insure_tips


    private fun onOkClick(view: View) {
        // The listener is read at tap time, so setOnItemClick may be called before or after the
        // popup is shown; with none set, the tap only closes the dialog.
        listener?.onItemClick(true)
        dismiss()
    }

    private fun onCancelClick(view: View) {
        listener?.onItemClick(false)
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        okTv = findViewById(R.id.ok_tv)
        cancelTv = findViewById(R.id.cancel_tv)
        okTv?.setOnClickListener { onOkClick(it) }
        cancelTv?.setOnClickListener { onCancelClick(it) }

    }


    fun setOnItemClick(onItemClick: OnItemClickListener) {
        this.listener = onItemClick
    }

    interface OnItemClickListener {
        fun onItemClick(isOk: Boolean)
    }

}
