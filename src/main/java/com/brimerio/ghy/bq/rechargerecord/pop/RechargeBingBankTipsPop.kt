/*
 * A centered XPopup dialog with confirm and cancel buttons that reports the tap to an optional
 * listener as true or false, then dismisses itself.
 */
package com.brimerio.ghy.bq.rechargerecord.pop

import android.content.Context
import android.view.View
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.CenterPopupView

class RechargeBingBankTipsPop(context: Context) : CenterPopupView(context)  {

    private var okTv: TextView? = null
    private var cancelTv: TextView? = null
    private var titleTv: TextView? = null

    /**
     * Stays null until setOnItemClick is called; taps before then still close the dialog but
     * report nothing.
     */
    private var itemClickListener: OnItemClickListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.pop_recharge_bind_bank_tips
    }

    override fun onCreate() {
        super.onCreate()
        okTv = findViewById(R.id.ok_tv)
        cancelTv = findViewById(R.id.cancel_tv)
        titleTv = findViewById(R.id.title_tv)

        // The ?. calls leave a button without a click handler if the layout has no view with that
        // id.
        okTv?.setOnClickListener { onOkClick(it) }
        cancelTv?.setOnClickListener { onCancelClick(it) }
    }

    private fun onOkClick(view: View) {
        itemClickListener?.onItemClick(true)
        dismiss()
    }

    private fun onCancelClick(view: View) {
        itemClickListener?.onItemClick(false)
        dismiss()
    }

    fun setOnItemClick(onItemClick: OnItemClickListener) {
        this.itemClickListener = onItemClick
    }

    interface OnItemClickListener {
        fun onItemClick(confirm: Boolean)
    }

}
