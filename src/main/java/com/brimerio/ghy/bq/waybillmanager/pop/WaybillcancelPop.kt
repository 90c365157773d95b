/*
 * A centered popup for cancelling a waybill: onCreate finds the confirm and cancel text views and
 * wires each to a handler that reports the choice to the listener set through setOnItemClick, then
 * dismisses the popup. With no listener set, either tap only closes the popup.
 */
package com.brimerio.ghy.bq.waybillmanager.pop

import android.content.Context
import android.view.View
import android.widget.TextView

import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 取消运单弹窗。
 */
class WaybillcancelPop(context: Context) : CenterPopupView(context) {

    private var okTv: TextView? = null
    private var cancelTv: TextView? = null

    private var itemClickListener: ItemClickListener? = null

    interface ItemClickListener {
        /**
         * @param isConfirm true 表示点击了确定，false 表示点击了取消
         */
        fun onItemClick(isConfirm: Boolean)
    }

    override fun onCreate() {
        super.onCreate()
        okTv = findViewById(R.id.ok_tv)
        cancelTv = findViewById(R.id.cancel_tv)
        okTv?.setOnClickListener { handleOkClick(it) }
        cancelTv?.setOnClickListener { handleCancelClick(it) }
    }

    private fun handleOkClick(view: View) {
        itemClickListener?.onItemClick(true)
        // The listener runs before dismiss, so it is called while the popup is still showing.
        dismiss()
    }

    private fun handleCancelClick(view: View) {
        itemClickListener?.onItemClick(false)
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_waybill_cancel
    }

    fun setOnItemClick(onItemClick: ItemClickListener) {
        itemClickListener = onItemClick
    }
}
