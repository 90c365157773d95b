/*
 * Shows an insurance tip in a centered XPopup dialog with two buttons that report the user's
 * choice and close the dialog. The library inflates the layout named in getImplLayoutId before
 * onCreate runs, so the views are looked up and wired there.
 */
package com.brimerio.ghy.bq.graborders.pop

import android.content.Context
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.CenterPopupView

class AgentInsureTipsPop : CenterPopupView {
    private var okTv: TextView? = null
    private var cancelTv: TextView? = null

    private var listener: OnConfirmListener? = null

    interface OnConfirmListener {
        /**
         * 条目点击事件
         *
         * @param isUseInsure
         */
        fun onItemClick(isUseInsure: Boolean)
    }

    fun setOnItemClick(onItemClick: OnConfirmListener) {
        this.listener = onItemClick
    }

    constructor(context: Context) : super(context)

    override fun getImplLayoutId(): Int {
        return R.layout.pop_agent_insure_tips
    }

    override fun onCreate() {
        super.onCreate()
        okTv = findViewById(R.id.ok_tv)
        cancelTv = findViewById(R.id.cancel_tv)
        // OK reports true and cancel reports false; either button dismisses the dialog even when
        // no listener is set.
        okTv?.setOnClickListener {
            listener?.onItemClick(true)
            dismiss()
        }
        cancelTv?.setOnClickListener {
            listener?.onItemClick(false)
            dismiss()
        }
    }
}
